/*
 * Creates a UserManager by first pulling a UserDatabase from its provider and then passing it to
 * AppModule.provideUserManager, whose result must not be null.
 */
package com.sollaren.mobskin;

import com.sollaren.mobskin.user.UserDatabase;
import com.sollaren.mobskin.user.UserManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserManagerFactory implements Provider {
  private final AppModule appModule;

  /**
   * Read inside get and never in the constructor, so a UserDatabase is obtained only when a
   * UserManager is requested.
   */
  private final Provider<UserDatabase> userStorageProvider;

  public UserManagerFactory(AppModule appModule,
      Provider<UserDatabase> userStorageProvider) {
    this.appModule = appModule;
    this.userStorageProvider = userStorageProvider;
  }

  public static UserManagerFactory create(AppModule appModule,
      Provider<UserDatabase> userStorageProvider) {
    return new UserManagerFactory(appModule, userStorageProvider);
  }

  public static UserManager provideUserManager(AppModule instance,
      UserDatabase userStorage) {
    return Preconditions.checkNotNull(instance.provideUserManager(userStorage), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserManager get() {
    return provideUserManager(appModule, userStorageProvider.get());
  }
}
