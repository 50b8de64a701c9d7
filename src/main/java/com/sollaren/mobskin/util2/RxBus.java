/*
 * Event bus built on an RxJava PublishSubject. The subject is wrapped so that onNext can be called
 * from several threads, and subscribers see only events emitted after they subscribe. The nested
 * classes are the event types sent over the bus.
 */
package com.sollaren.mobskin.util2;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    /**
     * Returns a throttled stream of all events that are being sent over the bus.
     */
    public Observable<Object> throttledStream() {
        // Debounce passes an event only after 1 s without a newer one, so a burst of emits yields
        // at most its last event, and throttleFirst then spaces the results.
        return subject
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .throttleFirst(1L, TimeUnit.SECONDS);
    }

    public Observable<Object> getSubject() {
        return subject;
    }

    /**
     * Send event over the bus.
     */
    public void emit(Object o) {
        subject.onNext(o);
    }

    public static class PageSelectedEvent {
        public int count = 0;
        public PageSelectedEvent(int count) {
            this.count = count;
        }
    }

    public static class Event {}

    public static class GiveawayJoined extends Event {}

    public static class ItemTraded extends Event {}
}
