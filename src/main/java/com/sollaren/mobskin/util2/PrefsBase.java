/*
 * Gives every subclass the app-private "MOBSKIN" shared preferences file and a key, and leaves the
 * type T to subclasses.
 */
package com.sollaren.mobskin.util2;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsBase<T> {
    protected SharedPreferences prefs;
    protected String key;

    public PrefsBase(Context context, String key) {
        this.prefs = context.getSharedPreferences("MOBSKIN", Context.MODE_PRIVATE);
        this.key = key;
    }
}
