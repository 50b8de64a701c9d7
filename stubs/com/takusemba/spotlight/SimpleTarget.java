// Stand-in for com.takusemba.spotlight.SimpleTarget (Spotlight 1.x, not served here): one step of
// the tour, a circle around a view or a point with a title and a description.
package com.takusemba.spotlight;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;

public class SimpleTarget {

    private final View view;
    private final PointF point;
    final float radius;
    final CharSequence title;
    final CharSequence description;
    final OnTargetStateChangedListener<SimpleTarget> listener;

    private SimpleTarget(Builder builder) {
        view = builder.view;
        point = builder.point;
        radius = builder.radius;
        title = builder.title;
        description = builder.description;
        listener = builder.listener;
    }

    /** The centre of the circle in window coordinates, read when the target is shown. */
    PointF getPoint() {
        if (view == null) {
            return point;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new PointF(location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f);
    }

    public static class Builder {

        private View view;
        private PointF point = new PointF(0f, 0f);
        private float radius = 100f;
        private CharSequence title;
        private CharSequence description;
        private OnTargetStateChangedListener<SimpleTarget> listener;

        public Builder(Activity activity) {
        }

        /**
         * Spotlight reads the view's window position once, when setPoint is called. This stub
         * keeps the view instead and reads its position each time the target is shown.
         */
        public Builder setPoint(View view) {
            this.view = view;
            return this;
        }

        public Builder setPoint(float x, float y) {
            this.view = null;
            this.point = new PointF(x, y);
            return this;
        }

        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setOnSpotlightStartedListener(OnTargetStateChangedListener<SimpleTarget> listener) {
            this.listener = listener;
            return this;
        }

        public SimpleTarget build() {
            return new SimpleTarget(this);
        }
    }
}
