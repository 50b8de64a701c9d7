/*
 * Fills the shared-preferences field of a MessageListenerService from a provider: injectMembers
 * asks the provider for one value per call and hands it to the static setter, which can also be
 * used on its own.
 */
package com.sollaren.mobskin.gcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import android.content.SharedPreferences;

public final class MessageListenerServiceInjector implements MembersInjector<MessageListenerService> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public MessageListenerServiceInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public void injectMembers(MessageListenerService instance) {
        // get() runs again on every injectMembers call, so whether services share one
        // SharedPreferences depends on how the provider is scoped.
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    /**
     * Stores the given sharedPreferences on the service field as they are, null included.
     */
    public static void injectSharedPreferences(MessageListenerService instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
