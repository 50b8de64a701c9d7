/*
 * Provides view extensions that show or hide, with or without a fade, plus a pull-to-refresh
 * throttle and a dp-to-pixel conversion. The fades are alpha animations of ANIMATION_DURATION
 * milliseconds. Their listeners make the view visible when the fade starts and set the final
 * visibility when it ends.
 */
package com.sollaren.mobskin.ui

import android.content.res.Resources
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * In milliseconds; converted to Long for both fades.
 */
private const val ANIMATION_DURATION = 400

//region Public methods

fun View.hide() = try {
    // Any exception here is swallowed. INVISIBLE keeps the view's space in the layout, unlike the
    // GONE set after a fade.
    this.visibility = View.INVISIBLE
} catch (e: Exception) {

}

fun View.show() = try {
    this.visibility = View.VISIBLE
} catch (e: Exception) {

}

fun View.hideWithAnimation() {
    val fadeOut = AlphaAnimation(1.0f, 0.0f)
    fadeOut.interpolator = AccelerateInterpolator()
    fadeOut.duration = ANIMATION_DURATION.toLong()

    fadeOut.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {
            // The view becomes GONE only once the fade has run, so it leaves the layout after it
            // has disappeared.
            this@hideWithAnimation.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animation) {
            // Made visible first so the fade can be seen even if the view was hidden.
            this@hideWithAnimation.visibility = View.VISIBLE
        }

    })

    this.startAnimation(fadeOut)
}

fun View.showWithAnimation() {
    val fadeIn = AlphaAnimation(0.0f, 1.0f)
    fadeIn.interpolator = DecelerateInterpolator()
    fadeIn.duration = ANIMATION_DURATION.toLong()

    fadeIn.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {
            this@showWithAnimation.visibility = View.VISIBLE
        }

        override fun onAnimationStart(animation: Animation) {

            // Made visible at start because otherwise a hidden view would fade in unseen.
            this@showWithAnimation.visibility = View.VISIBLE
        }


    })

    this.startAnimation(fadeIn)
}

fun SwipeRefreshLayout.setThrottledRefreshListener(listener: () -> Unit) {
    val handler = Handler()
    // Lives in this closure, so each call sets up its own separate throttle window.
    var refreshAllowed = true
    this.setOnRefreshListener {
        // A swipe at 0 s loads, one at 2 s is ignored, and one at 3.5 s loads again once the
        // posted reset has run.
        if (refreshAllowed) {
            listener.invoke()
            refreshAllowed = false
            handler.postDelayed({
                refreshAllowed = true
            }, 3000)
        }
        // Cleared on every swipe, even an ignored one, so the spinner never stays on.
        this.isRefreshing = false
    }
}

fun Int.dpToPx(): Int {
    val metrics = Resources.getSystem().displayMetrics
    // Uses the system display density; for example, 10 dp at density 2.5 gives 25 px, with any
    // fraction dropped by toInt.
    return (this * metrics.density).toInt()
}

//endregion
