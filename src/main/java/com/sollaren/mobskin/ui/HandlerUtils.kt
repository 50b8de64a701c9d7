/*
 * Runs lambdas later through Handlers, wrapped in ActionRunnable.
 */
package com.sollaren.mobskin.ui

import android.os.Handler
import android.os.Looper

fun runDelayed(delayMillis: Long, action: () -> Unit) {
    // Handler() uses the calling thread's Looper, so that thread must have one.
    Handler().postDelayed(ActionRunnable(action), delayMillis)
}

fun runOnMainThread(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post(ActionRunnable(action))
}
