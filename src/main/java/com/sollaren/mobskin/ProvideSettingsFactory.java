/*
 * Provides a PreferenceHolder by taking SharedPreferences from its provider on each get and
 * passing them to AppModule.provideSettings, which makes a new holder every time. AppComponentImpl
 * wraps this factory in a caching provider, so its one consumer, ItemsFragment, receives a single
 * holder.
 */
package com.sollaren.mobskin;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.sollaren.mobskin.util2.PreferenceHolder;

public final class ProvideSettingsFactory implements Provider<PreferenceHolder> {
    private final AppModule module;

    private final Provider<SharedPreferences> preferencesProvider;

    public ProvideSettingsFactory(AppModule module,
                                  Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static ProvideSettingsFactory create(AppModule module,
                                                Provider<SharedPreferences> preferencesProvider) {
        return new ProvideSettingsFactory(module, preferencesProvider);
    }

    public static PreferenceHolder provideSettings(AppModule instance,
                                           SharedPreferences preferences) {
        // A null from provideSettings is rejected by Preconditions.checkNotNull instead of being
        // passed on.
        return Preconditions.checkNotNull(instance.provideSettings(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PreferenceHolder get() {
        // Both the preferences and the holder are obtained at call time, never in the constructor.
        return provideSettings(module, preferencesProvider.get());
    }
}
