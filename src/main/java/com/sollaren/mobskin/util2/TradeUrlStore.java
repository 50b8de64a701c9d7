/*
 * Keeps the trade URL under the "TRADE_URL" key of the given preferences, and a missing value
 * reads as null. setTradeUrl writes with apply, which updates the in-memory value at once and
 * saves to disk asynchronously.
 */
package com.sollaren.mobskin.util2;

import android.content.SharedPreferences;

public class TradeUrlStore {

    private SharedPreferences preferences;

    public TradeUrlStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean hasTradeUrl() {
        return preferences.getString("TRADE_URL", null) != null;
    }

    public String getTradeUrl() {
        return preferences.getString("TRADE_URL", null);
    }

    public void setTradeUrl(String url) {
        preferences.edit()
                .putString("TRADE_URL", url)
                .apply();
    }
}
