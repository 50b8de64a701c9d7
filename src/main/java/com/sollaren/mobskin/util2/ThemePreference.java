/*
 * Reads the theme flag from the given preferences; when no "THEME" value is stored, the dark theme
 * is used.
 */
package com.sollaren.mobskin.util2;

import android.content.SharedPreferences;

public class ThemePreference {

    private SharedPreferences preferences;

    public ThemePreference(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isDarkTheme() {
        return preferences.getBoolean("THEME", true);
    }
}
