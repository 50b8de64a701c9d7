package com.sollaren.mobskin.util2;

import android.content.SharedPreferences;

public class PreferenceHolder {

    private SharedPreferences preferences;

    /**
     * Keeps a reference to the caller's preferences instance.
     */
    public PreferenceHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
