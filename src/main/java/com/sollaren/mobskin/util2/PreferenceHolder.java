/*
 * Holds the SharedPreferences instance the caller passes in, in a private field.
 */
package com.sollaren.mobskin.util2;

import android.content.SharedPreferences;

public class PreferenceHolder {

    private SharedPreferences preferences;

    public PreferenceHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
