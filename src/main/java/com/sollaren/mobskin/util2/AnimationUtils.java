/*
 * Starts common view animations and returns the animation object so callers can cancel or chain
 * it. The fades are view Animations whose listeners switch the view's visibility. The pulses and
 * the spin are ObjectAnimators that change the view's scale and rotation properties.
 * pressingAnimation instead installs a touch listener that scales the view down on press and back
 * on release.
 */
package com.sollaren.mobskin.util2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class AnimationUtils {

    /**
     * Fades the view from transparent to opaque over 200 ms, slowing near the end. The view is set
     * VISIBLE when the animation starts so that a GONE or INVISIBLE view shows during the fade,
     * and again when it ends.
     */
    public static Animation fadeIn(final View view) {
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(200);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(fadeInAnimation);
        return fadeInAnimation;
    }

    /**
     * Fades from opaque to transparent over 200 ms, speeding up, then sets the view GONE when the
     * animation ends so it is hidden and takes no layout space afterwards.
     */
    public static Animation fadeOut(final View view) {
        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setDuration(200);
        view.startAnimation(fadeOutAnimation);
        return fadeOutAnimation;
    }

    /**
     * Scales the view up to 1.1 on both axes in 600 ms and back again, repeating without end, so
     * the caller must cancel the returned animator to stop it. Each holder gives only an end
     * value, so the start value is the view's current scale.
     */
    public static ObjectAnimator pulseLarge(View view) {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.1f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.1f);
        ObjectAnimator objectAnimator =  ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY);
        objectAnimator.setDuration(600);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * Works like pulseLarge but peaks at 1.05.
     */
    public static ObjectAnimator pulseSmall(View view) {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.05f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.05f);
        ObjectAnimator objectAnimator =  ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY);
        objectAnimator.setDuration(600);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * Turns the view once around its vertical axis in 1000 ms.
     */
    public static ObjectAnimator spin(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotationY", 0f, 360f);
        objectAnimator.setDuration(1000);
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * Shrinks the view to 0.95 while it is pressed and restores it on release. The touch is not
     * consumed, so the view's click listener still runs.
     */
    public static void pressingAnimation(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start();
                    break;
                // Cancel restores the scale too, so a gesture the system takes away does not leave
                // the view shrunk.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    break;
            }
            return false;
        });
    }
}
