package com.sollaren.mobskin.earn;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Fyber offerwall's first-time info dialog: TapjoyDialog's layout and text, with its own
 * "don't show again" key.
 */
public class FyberDialog extends TapjoyDialog {

    private SharedPreferences prefs;

    public FyberDialog(Context context, SharedPreferences prefs) {
        super(context, prefs);
        this.prefs = prefs;
    }

    @Override
    protected void setShowInfo(boolean show) {
        // A Fyber-only key, so hiding this dialog leaves the others showing.
        prefs.edit().putBoolean("FYBER_INFO_DIALOG", show).apply();
    }

    @Override
    public boolean shouldShowAgain() {
        // It reads true until the user turns the dialog off.
        return prefs.getBoolean("FYBER_INFO_DIALOG", true);
    }
}
