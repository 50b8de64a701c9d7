/*
 * Dialog that shows an invite code and the points it earns, and lets the user copy the code or
 * share it through a Facebook dialog. The constructor inflates the layout and styles three icons.
 * showInvite then displays the dialog and fills in its views.
 */
package com.sollaren.mobskin.user

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.sollaren.mobskin.BaseActivity
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.earn.ShareFacebookDialog
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.ui.bottomMessage
import com.sollaren.skinlion.android.R

class InviteDialog(val activity: Context) : Dialog(activity, R.style.DialogTheme) {

    init {
        setContentView(R.layout.dialog_invite)
        findViewById<TextView>(ResourceIds.facebookIcon).applyFontAwesome()
        findViewById<TextView>(ResourceIds.clipboardIcon).applyFontAwesome()
        findViewById<TextView>(ResourceIds.itemPointsIcon).applyFontAwesome()
    }

    /**
     * Each call sets the click listeners again, so a second call binds them to the new code.
     */
    fun showInvite(code: String, pointsForInvitation: String) {
        show()
        findViewById<TextView>(ResourceIds.inviteCode).text = code
        findViewById<TextView>(ResourceIds.invitationPoints).text = pointsForInvitation

        // Copies the code as plain text, then confirms with a bottom message on the activity.
        findViewById<LinearLayout>(ResourceIds.copyCodeLayout).setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copied text", code)
            clipboard.setPrimaryClip(clip)
            activity.bottomMessage(context.getString(R.string.user_invite_code_copy))
        }

        // Requires activity to be a BaseActivity and pointsForInvitation to parse as a Long, for
        // example "50" becomes 50L; otherwise the tap throws.
        findViewById<LinearLayout>(ResourceIds.shareFacebookLayout).setOnClickListener {
            (activity as BaseActivity)
                .supportFragmentManager
                .let { fragmentManager ->
                    ShareFacebookDialog
                        .newInstance(code, pointsForInvitation.toLong())
                        .show(fragmentManager, ShareFacebookDialog.TAG)
                }
        }
    }
}
