package com.sollaren.mobskin.gcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import android.content.SharedPreferences;

public final class MessageListenerServiceInjector implements MembersInjector<MessageListenerService> {
    private final Provider<SharedPreferences> preferencesProvider;

    public MessageListenerServiceInjector(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(MessageListenerService instance) {
        injectPreferences(instance, preferencesProvider.get());
    }

    /**
     * Stores the given preferences on the service field as they are, null included.
     */
    public static void injectPreferences(MessageListenerService instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }
}
