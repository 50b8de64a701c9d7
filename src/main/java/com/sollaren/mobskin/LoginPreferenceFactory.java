/*
 * Builds a LoginPreference on demand: each get fetches SharedPreferences from the supplied
 * provider and hands it to AppModule.provideLoginPreference, rejecting a null result.
 */
package com.sollaren.mobskin;

import android.content.SharedPreferences;

import com.sollaren.mobskin.user.LoginPreference;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get may narrow its return to LoginPreference, but code
 * holding this as a plain Provider receives Object.
 */
public final class LoginPreferenceFactory implements Provider {
  private final AppModule appModule;

  private final Provider<SharedPreferences> preferencesProvider;

  public LoginPreferenceFactory(AppModule appModule,
      Provider<SharedPreferences> preferencesProvider) {
    this.appModule = appModule;
    this.preferencesProvider = preferencesProvider;
  }

  public static LoginPreferenceFactory create(AppModule appModule,
      Provider<SharedPreferences> preferencesProvider) {
    return new LoginPreferenceFactory(appModule, preferencesProvider);
  }

  /**
   * The module method called is provideLoginPreference; a null result is turned into a
   * NullPointerException with the message below.
   */
  public static LoginPreference provideLoginPreference(AppModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.provideLoginPreference(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginPreference get() {
    // Nothing is cached here; every get repeats the module call, so whether callers share one
    // LoginPreference is up to the module and the preferences provider.
    return provideLoginPreference(appModule, preferencesProvider.get());
  }
}
