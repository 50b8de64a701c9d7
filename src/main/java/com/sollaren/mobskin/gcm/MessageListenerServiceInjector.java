package com.sollaren.mobskin.gcm;

import android.content.SharedPreferences;

public final class MessageListenerServiceInjector {
    /**
     * Stores the given preferences on the service field as they are, null included.
     */
    public static void injectPreferences(MessageListenerService instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }
}
