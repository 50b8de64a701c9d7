/*
 * Sets the ApiService, UserManager and RxBus fields of a TransactionsActivity, taking each one
 * from its own Provider when injectMembers runs.
 */
package com.sollaren.mobskin.transactions;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionsActivity_MembersInjector implements MembersInjector<TransactionsActivity> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<RxBus> rxBusProvider;

    /**
     * The providers are only stored here; no value is fetched until injectMembers.
     */
    public TransactionsActivity_MembersInjector(Provider<ApiService> apiServiceProvider,
            Provider<UserManager> userManagerProvider,
            Provider<RxBus> rxBusProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userManagerProvider = userManagerProvider;
        this.rxBusProvider = rxBusProvider;
    }

    @Override
    public void injectMembers(TransactionsActivity instance) {
        // Fields are set in this order, with each provider asked once per call, so a provider that
        // throws leaves the later fields unset.
        injectApiService(instance, apiServiceProvider.get());
        injectUserManager(instance, userManagerProvider.get());
        injectRxBus(instance, rxBusProvider.get());
    }

  /**
   * Each method sets a field directly, so those fields must stay non-private.
   */
  public static void injectApiService(TransactionsActivity instance, ApiService apiService) {
    // The service goes into mApiService, not into a field named apiService as in
    // TransactionActivity.
    instance.mApiService = apiService;
  }

  public static void injectUserManager(TransactionsActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectRxBus(TransactionsActivity instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
