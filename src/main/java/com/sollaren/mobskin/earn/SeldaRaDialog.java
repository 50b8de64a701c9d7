package com.sollaren.mobskin.earn;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SeldaRa offerwall's first-time info dialog: TapjoyDialog's layout and text, with its own
 * "don't show again" key.
 */
public class SeldaRaDialog extends TapjoyDialog {

    private SharedPreferences prefs;

    public SeldaRaDialog(Context context, SharedPreferences prefs) {
        super(context, prefs);
        this.prefs = prefs;
    }

    @Override
    protected void setShowInfo(boolean show) {
        // This key is SeldaRa's own, so the other offerwall dialogs keep their setting.
        prefs.edit().putBoolean("SELDARA_INFO_DIALOG", show).apply();
    }

    @Override
    public boolean shouldShowAgain() {
        // Missing means true, so the dialog shows until false is saved.
        return prefs.getBoolean("SELDARA_INFO_DIALOG", true);
    }
}
