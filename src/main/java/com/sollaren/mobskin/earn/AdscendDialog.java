package com.sollaren.mobskin.earn;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Adscend offerwall's first-time info dialog: TapjoyDialog's layout and text, with its own
 * "don't show again" key.
 */
public class AdscendDialog extends TapjoyDialog {

    private SharedPreferences prefs;

    public AdscendDialog(Context context, SharedPreferences prefs) {
        super(context, prefs);
        this.prefs = prefs;
    }

    @Override
    protected void setShowInfo(boolean show) {
        // This key is separate from the other offerwall dialogs' keys, so hiding this dialog
        // affects only Adscend.
        prefs.edit().putBoolean("ADSCEND_INFO_DIALOG", show).apply();
    }

    @Override
    public boolean shouldShowAgain() {
        // It defaults to true, so the dialog shows on first visit.
        return prefs.getBoolean("ADSCEND_INFO_DIALOG", true);
    }
}
