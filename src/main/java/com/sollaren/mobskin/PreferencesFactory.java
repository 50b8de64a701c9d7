/*
 * Produces SharedPreferences for injection: get pulls a Context from its provider and forwards it,
 * with the stored module, to providePreferences.
 */
package com.sollaren.mobskin;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesFactory implements Provider {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  /**
   * Both arguments are stored as given with no null check, so a null module or provider only fails
   * later, when get is called.
   */
  public PreferencesFactory(AppModule appModule, Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  public static PreferencesFactory create(AppModule appModule,
      Provider<Context> contextProvider) {
    return new PreferencesFactory(appModule, contextProvider);
  }

  /**
   * A null from provideSharedPreferences becomes a NullPointerException, so dependants such as
   * LoginPreferenceFactory never see null.
   */
  public static SharedPreferences providePreferences(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached, so repeated gets repeat the module call.
    return providePreferences(appModule, contextProvider.get());
  }
}
