/*
 * Stores a single message id under the MESSAGE key so callers can test whether a given id matches
 * it.
 */
package com.sollaren.mobskin.user;

import android.content.SharedPreferences;

public class MessagePreference {

    private SharedPreferences preferences;

    public MessagePreference(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public Boolean isCurrentMessage(long id) {
        // With nothing stored, the default is 0, so an id of 0 counts as current before any write.
        return preferences.getLong("MESSAGE", 0) == id;
    }

    public void setCurrentMessage(long id) {
        preferences
                .edit()
                .putLong("MESSAGE", id)
                .apply();
    }
}
