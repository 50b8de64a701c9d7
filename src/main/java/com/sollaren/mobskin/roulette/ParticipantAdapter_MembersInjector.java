/*
 * Sets the package-visible mUserManager field of ParticipantAdapter from a Provider. injectMembers
 * asks the provider for a UserManager and passes it to the static setter, which can also be called
 * directly when an instance is already at hand.
 */
package com.sollaren.mobskin.roulette;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.sollaren.mobskin.user.UserManager;

public final class ParticipantAdapter_MembersInjector implements MembersInjector<ParticipantAdapter> {
  private final Provider<UserManager> mUserManagerProvider;

  public ParticipantAdapter_MembersInjector(Provider<UserManager> mUserManagerProvider) {
    this.mUserManagerProvider = mUserManagerProvider;
  }

  public static MembersInjector<ParticipantAdapter> create(Provider<UserManager> mUserManagerProvider) {
    return new ParticipantAdapter_MembersInjector(mUserManagerProvider);
  }

  @Override
  public void injectMembers(ParticipantAdapter instance) {
    // The provider is asked at injection time, so the adapter gets whatever instance the provider
    // returns at that moment.
    injectMUserManager(instance, mUserManagerProvider.get());
  }

  public static void injectMUserManager(ParticipantAdapter instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }
}
