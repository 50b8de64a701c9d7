/*
 * Wraps the LOGIN boolean in SharedPreferences. Reads default to false when the key is absent, and
 * setLoggedIn writes through apply, which updates memory at once and disk later.
 */
package com.sollaren.mobskin.user;

import android.content.SharedPreferences;

public class LoginPreference {

    private SharedPreferences preferences;

    public LoginPreference(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean("LOGIN", false);
    }

    /**
     * True once the login flag has been written at all, whether true or false.
     */
    public boolean hasLoginStatus() {
        return preferences.contains("LOGIN");
    }

    /**
     * Gives the same result as isLoggedIn, only boxed. It is never null, because getBoolean
     * returns a primitive.
     */
    public Boolean getLoggedIn() {
        return preferences.getBoolean("LOGIN", false);
    }

    public void setLoggedIn(boolean isLoggedIn) {
        preferences
                .edit()
                .putBoolean("LOGIN", isLoggedIn)
                .apply();
    }
}
