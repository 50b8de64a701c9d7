package com.sollaren.mobskin.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.skinlion.android.R

/**
 * A message shown at the bottom of the screen with a FontAwesome glyph before it. It only needs a
 * Context, so it can be shown from the application context as well.
 */
class BottomMessage(private val context: Context) {

    fun show(message: String, icon: String) {
        // With a null parent, the root's layout params from the XML are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_message, null)
        view.findViewById<TextView>(R.id.bottomMessageIcon).apply {
            applyFontAwesome()
            text = icon
        }
        view.findViewById<TextView>(R.id.bottomMessageText).text = message

        // Only the view uses the given context. The toast is built on the application context, so
        // it keeps no activity after that screen closes.
        val toast = Toast(context.applicationContext)
        // Spans the full width at the bottom, with zero offsets.
        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
        toast.duration = Toast.LENGTH_LONG
        toast.view = view
        toast.show()
    }
}
