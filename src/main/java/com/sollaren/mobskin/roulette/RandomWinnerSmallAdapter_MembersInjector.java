/*
 * Sets the package-visible mUserManager field of RandomWinnerSmallAdapter from a Provider.
 * injectMembers asks the provider for a UserManager and passes it to the static setter, which can
 * also be called directly when an instance is already at hand.
 */
package com.sollaren.mobskin.roulette;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.sollaren.mobskin.user.UserManager;

public final class RandomWinnerSmallAdapter_MembersInjector implements MembersInjector<RandomWinnerSmallAdapter> {
  private final Provider<UserManager> mUserManagerProvider;

  public RandomWinnerSmallAdapter_MembersInjector(Provider<UserManager> mUserManagerProvider) {
    this.mUserManagerProvider = mUserManagerProvider;
  }

  public static MembersInjector<RandomWinnerSmallAdapter> create(Provider<UserManager> mUserManagerProvider) {
    return new RandomWinnerSmallAdapter_MembersInjector(mUserManagerProvider);
  }

  @Override
  public void injectMembers(RandomWinnerSmallAdapter instance) {
    // The provider is asked once per injectMembers call, so each injected adapter gets whatever
    // instance the provider returns then.
    injectMUserManager(instance, mUserManagerProvider.get());
  }

  public static void injectMUserManager(RandomWinnerSmallAdapter instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }
}
