package com.sollaren.mobskin.util2;

import java.util.concurrent.TimeUnit;

public class RxBus {
    /**
     * There is one subject per bus, so emitters and subscribers must share the same RxBus
     * instance.
     */
    private final y1.s.d<Object, Object> subject = new y1.s.c<>(y1.s.b.P());

    /**
     * Returns a throttled stream of all events that are being sent over the bus.
     */
    public y1.c<Object> throttledStream() {
        return subject
                .e(1000L, TimeUnit.MILLISECONDS)
                .J(1L, TimeUnit.SECONDS);
    }

    /**
     * Returns the subject itself, without the operators applied in throttledStream.
     */
    public y1.c<Object> getSubject() {
        return subject;
    }

    /**
     * Send event over the bus.
     */
    public void emit(Object o) {
        subject.d(o);
    }

    public static class PageSelectedEvent {
        public int count = 0;
        public PageSelectedEvent(int count) {
            this.count = count;
        }
    }

    public static class Marker {}
}
