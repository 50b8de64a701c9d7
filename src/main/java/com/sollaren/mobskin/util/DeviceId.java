package com.sollaren.mobskin.util;

import android.content.Context;

import com.sollaren.mobskin.util2.PrefsBase;

import java.util.UUID;

/**
 * A random id made on first use and kept under the given key, so it stays the same for this
 * install. Never null.
 */
public class DeviceId extends PrefsBase<String> {

    public DeviceId(Context context, String key) {
        super(context, key);
    }

    public String getId() {
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply() writes to disk later, but the in-memory value changes at once, so the next
            // call returns this same id.
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
