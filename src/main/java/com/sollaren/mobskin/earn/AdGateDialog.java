package com.sollaren.mobskin.earn;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The AdGate offerwall's first-time info dialog: TapjoyDialog's layout and text, with its own
 * "don't show again" key.
 */
public class AdGateDialog extends TapjoyDialog {

    private SharedPreferences prefs;

    public AdGateDialog(Context context, SharedPreferences prefs) {
        super(context, prefs);
        this.prefs = prefs;
    }

    /**
     * Each offerwall dialog keeps its own key, so hiding this one leaves the other offerwalls'
     * dialogs showing.
     */
    @Override
    protected void setShowInfo(boolean show) {
        prefs.edit().putBoolean("ADGATE_INFO_DIALOG", show).apply();
    }

    @Override
    public boolean shouldShowAgain() {
        // An unset key reads true, so the dialog shows until false is stored.
        return prefs.getBoolean("ADGATE_INFO_DIALOG", true);
    }
}
