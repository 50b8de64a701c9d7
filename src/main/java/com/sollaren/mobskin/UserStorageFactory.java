/*
 * Supplies a UserDatabase, the type UserManagerFactory takes as input, by passing a Context from
 * its provider to the module on each get.
 */
package com.sollaren.mobskin;

import android.content.Context;

import com.sollaren.mobskin.user.UserDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserStorageFactory implements Provider {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public UserStorageFactory(AppModule appModule, Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  public static UserStorageFactory create(AppModule appModule,
      Provider<Context> contextProvider) {
    return new UserStorageFactory(appModule, contextProvider);
  }

  /**
   * The module method invoked is provideUserPreferences; its result is the UserDatabase returned
   * here once the null check passes.
   */
  public static UserDatabase provideUserStorage(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideUserPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserDatabase get() {
    return provideUserStorage(appModule, contextProvider.get());
  }
}
