// Stand-in for com.takusemba.spotlight.Spotlight (Spotlight 1.x, not served here): lays an overlay
// over the activity, shows the targets one after another (a tap on the overlay moves on when
// setClosedOnTouchedOutside(true)), calls the started/ended listeners and removes the overlay
// after the last target.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.graphics.PointF;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.lang.ref.WeakReference;

public class Spotlight {

    private final WeakReference<Activity> activityRef;
    private SimpleTarget[] targets = new SimpleTarget[0];
    private int overlayColor = 0xCC000000;
    private long duration = 1000L;
    private TimeInterpolator animation = new DecelerateInterpolator(2f);
    private boolean closedOnTouchedOutside;
    private OnSpotlightStartedListener startedListener;
    private OnSpotlightEndedListener endedListener;

    private SpotlightView view;
    private int current;

    private Spotlight(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    public Spotlight setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        return this;
    }

    public Spotlight setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Spotlight setAnimation(TimeInterpolator animation) {
        this.animation = animation;
        return this;
    }

    public Spotlight setTargets(SimpleTarget... targets) {
        this.targets = targets;
        return this;
    }

    public Spotlight setClosedOnTouchedOutside(boolean closedOnTouchedOutside) {
        this.closedOnTouchedOutside = closedOnTouchedOutside;
        return this;
    }

    public Spotlight setOnSpotlightStartedListener(OnSpotlightStartedListener listener) {
        this.startedListener = listener;
        return this;
    }

    public Spotlight setOnSpotlightEndedListener(OnSpotlightEndedListener listener) {
        this.endedListener = listener;
        return this;
    }

    public void start() {
        Activity activity = activityRef.get();
        if (activity == null || targets.length == 0) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        view = new SpotlightView(activity, overlayColor);
        view.setOnClickListener(v -> {
            if (closedOnTouchedOutside) {
                next();
            }
        });
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).setInterpolator(animation).start();
        if (startedListener != null) {
            startedListener.onStarted();
        }
        current = 0;
        showCurrent();
    }

    private void showCurrent() {
        SimpleTarget target = targets[current];
        PointF point = target.getPoint();
        view.show(point.x, point.y, target.radius, target.title, target.description);
        if (target.listener != null) {
            target.listener.onStarted(target);
        }
    }

    private void next() {
        if (view == null) {
            return;
        }
        SimpleTarget target = targets[current];
        if (target.listener != null) {
            target.listener.onEnded(target);
        }
        current++;
        if (current < targets.length) {
            showCurrent();
        } else {
            close();
        }
    }

    private void close() {
        final SpotlightView closing = view;
        view = null;
        closing.animate().alpha(0f).setDuration(duration).setInterpolator(animation).withEndAction(() -> {
            ViewGroup parent = (ViewGroup) closing.getParent();
            if (parent != null) {
                parent.removeView(closing);
            }
            if (endedListener != null) {
                endedListener.onEnded();
            }
        }).start();
    }
}
