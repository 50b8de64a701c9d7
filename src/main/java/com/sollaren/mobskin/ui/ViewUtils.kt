/*
 * Small helpers for Rx subscriptions, Font Awesome text, BottomMessage popups and a toast with a
 * custom layout.
 */
package com.sollaren.mobskin.ui

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.sollaren.mobskin.util.BottomMessage
import com.sollaren.skinlion.android.R
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Lets a call chain end in addTo instead of being wrapped in composite.add.
 */
fun Subscription.addTo(composite: CompositeSubscription) {
    composite.add(this)
}

fun TextView.applyFontAwesome() {
    // Loads the typeface from assets on each call; if the file is missing from the assets,
    // creating it throws.
    typeface = Typeface.createFromAsset(this.context.assets, "fontawesome-webfont.ttf")
}

/**
 * The icon defaults to the fa_info string; the Activity and Context versions do the same thing.
 */
fun Activity.bottomMessage(message: String, icon: String = getString(R.string.fa_info)) {
    BottomMessage(this).show(message, icon)
}

fun Context.bottomMessage(message: String, icon: String = getString(R.string.fa_info)) {
    BottomMessage(this).show(message, icon)
}

fun Activity.toast(message: String, duration: Int) {
    val inflater: LayoutInflater = layoutInflater
    // The root may be null. When it is not, inflate attaches the layout to it and returns the
    // root, which is still searched for toastText.
    val root: ViewGroup? = findViewById(R.id.toastRoot)
    val view = inflater.inflate(R.layout.toast_layout, root)
    val toastText = view.findViewById(R.id.toastText) as TextView
    toastText.text = message

    // Built with the application context and shown at the bottom center with no offset.
    val toast = Toast(this.applicationContext)
    toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    toast.duration = duration
    toast.view = view
    toast.show()
}
