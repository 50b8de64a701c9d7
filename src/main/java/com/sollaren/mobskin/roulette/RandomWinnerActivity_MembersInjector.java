/*
 * Sets three package-visible fields of RandomWinnerActivity (mUserManager, rxBus and apiService)
 * from their Providers. The constructor and create only keep the providers; nothing is fetched
 * until injectMembers runs. injectMembers then asks each provider for one instance and assigns
 * them in that order through static setters, which can also be called one at a time.
 */
package com.sollaren.mobskin.roulette;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

public final class RandomWinnerActivity_MembersInjector implements MembersInjector<RandomWinnerActivity> {
  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * The providers are stored as given; a null provider fails only once injectMembers calls get on
   * it.
   */
  public RandomWinnerActivity_MembersInjector(Provider<UserManager> mUserManagerProvider,
      Provider<RxBus> rxBusProvider, Provider<ApiService> apiServiceProvider) {
    this.mUserManagerProvider = mUserManagerProvider;
    this.rxBusProvider = rxBusProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RandomWinnerActivity> create(Provider<UserManager> mUserManagerProvider,
      Provider<RxBus> rxBusProvider, Provider<ApiService> apiServiceProvider) {
    return new RandomWinnerActivity_MembersInjector(mUserManagerProvider, rxBusProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(RandomWinnerActivity instance) {
    // get is called anew on every injectMembers, so whether two activities share an instance
    // depends on each provider.
    injectMUserManager(instance, mUserManagerProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectMUserManager(RandomWinnerActivity instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectRxBus(RandomWinnerActivity instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectApiService(RandomWinnerActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
