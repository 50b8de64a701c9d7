/*
 * Provides a MessagePreference: on each get it takes SharedPreferences from its provider, passes
 * them to AppModule.provideUserSettings and rejects a null result. Each get would otherwise make a
 * new MessagePreference, so the caching wrapper in AppComponentImpl is what gives MainActivity one
 * instance for the component's life.
 */
package com.sollaren.mobskin;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.sollaren.mobskin.user.MessagePreference;

public final class UserSettingsFactory implements Provider<MessagePreference> {
    private final AppModule module;

    private final Provider<SharedPreferences> preferencesProvider;

    public UserSettingsFactory(AppModule module,
                               Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static UserSettingsFactory create(AppModule module,
                                             Provider<SharedPreferences> preferencesProvider) {
        return new UserSettingsFactory(module, preferencesProvider);
    }

    public static MessagePreference provideUserSettings(AppModule instance,
                                                        SharedPreferences preferences) {
        // Rejects a null from provideUserSettings with this message via Preconditions.checkNotNull.
        return Preconditions.checkNotNull(instance.provideUserSettings(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MessagePreference get() {
        // Only the module's result is null-checked; the preferences object from the provider is
        // passed to the module unchecked.
        return provideUserSettings(module, preferencesProvider.get());
    }
}
