/*
 * Sets the package-visible mUserManager field of RandomWinnerAdapter from a Provider.
 * injectMembers asks the provider for a UserManager and passes it to the static setter, which can
 * also be used on its own.
 */
package com.sollaren.mobskin.roulette;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.sollaren.mobskin.user.UserManager;

public final class RandomWinnerAdapter_MembersInjector implements MembersInjector<RandomWinnerAdapter> {
  private final Provider<UserManager> mUserManagerProvider;

  public RandomWinnerAdapter_MembersInjector(Provider<UserManager> mUserManagerProvider) {
    this.mUserManagerProvider = mUserManagerProvider;
  }

  public static MembersInjector<RandomWinnerAdapter> create(Provider<UserManager> mUserManagerProvider) {
    return new RandomWinnerAdapter_MembersInjector(mUserManagerProvider);
  }

  @Override
  public void injectMembers(RandomWinnerAdapter instance) {
    // Called from the adapter's constructor through the application component, so mUserManager is
    // set before any row binds.
    injectMUserManager(instance, mUserManagerProvider.get());
  }

  public static void injectMUserManager(RandomWinnerAdapter instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }
}
