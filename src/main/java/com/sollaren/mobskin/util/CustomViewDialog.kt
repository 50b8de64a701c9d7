/*
 * Full-screen dialog without a title bar that shows a given view; the no-title feature is
 * requested before the content is set.
 */
package com.sollaren.mobskin.util

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import com.sollaren.skinlion.android.R

class CustomViewDialog(context: Context, customView: View) :
    Dialog(context, R.style.FullScreenDialog) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(customView)
    }

}
