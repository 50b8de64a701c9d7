package com.sollaren.mobskin;

import android.content.SharedPreferences;

import com.sollaren.mobskin.common.Settings;

/**
 * Provider for Settings; each get() reads the preferences provider and builds through the module.
 */
public final class ProvideSettingsFactory implements l1.a.a<Settings> {
    private final AppModule module;

    private final l1.a.a<SharedPreferences> preferencesProvider;

    public ProvideSettingsFactory(AppModule module,
                                  l1.a.a<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static ProvideSettingsFactory create(AppModule module,
                                                l1.a.a<SharedPreferences> preferencesProvider) {
        return new ProvideSettingsFactory(module, preferencesProvider);
    }

    public static Settings provideSettings(AppModule instance,
                                           SharedPreferences preferences) {
        // A null from provideSettings is rejected by c1.b.b.c with this message instead of being
        // passed on.
        return c1.b.b.c(instance.provideSettings(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Settings get() {
        // Asks preferencesProvider each time, so sharing depends on how that provider is wrapped.
        return provideSettings(module, preferencesProvider.get());
    }
}
