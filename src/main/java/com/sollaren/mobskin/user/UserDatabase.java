/*
 * Persists one User as JSON under this instance's key, in the prefs held by PrefsBase, and uses
 * Gson to convert in both directions.
 */
package com.sollaren.mobskin.user;

import android.content.Context;

import com.google.gson.Gson;
import com.sollaren.mobskin.util2.PrefsBase;

public class UserDatabase extends PrefsBase<User> {

    private Gson gson = new Gson();

    public UserDatabase(Context context, String key) {
        super(context, key);
    }

    public User getUserData() {
        User user = null;
        // A missing key yields null, so the method returns null when nothing was ever saved.
        String json = prefs.getString(key, null);

        if (json != null) {
            user = gson.fromJson(json, User.class);
        }

        return user;
    }

    public void saveUserData(User user) {
        String json = gson.toJson(user);

        // apply updates the in-memory prefs at once and writes to disk in the background, so a
        // following getUserData already sees the new JSON.
        prefs.edit()
                .putString(key, json)
                .apply();
    }
}
