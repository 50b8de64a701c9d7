package com.sollaren.mobskin.transactions;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionsActivity_MembersInjector implements MembersInjector<TransactionsActivity> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<UserManager> userSessionProvider;

    private final Provider<RxBus> rxBusProvider;

    public TransactionsActivity_MembersInjector(Provider<ApiService> apiServiceProvider,
            Provider<UserManager> userSessionProvider,
            Provider<RxBus> rxBusProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userSessionProvider = userSessionProvider;
        this.rxBusProvider = rxBusProvider;
    }

    @Override
    public void injectMembers(TransactionsActivity instance) {
        injectApiService(instance, apiServiceProvider.get());
        injectUserSession(instance, userSessionProvider.get());
        injectDataHelper(instance, rxBusProvider.get());
    }

  /**
   * Each method sets a field directly, so those fields must stay non-private. Note that the RxBus
   * is stored in the field named dataHelper.
   */
  public static void injectApiService(TransactionsActivity instance, ApiService apiService) {
    instance.mApiService = apiService;
  }

  public static void injectUserSession(TransactionsActivity instance, UserManager userSession) {
    instance.userSession = userSession;
  }

  public static void injectDataHelper(TransactionsActivity instance, RxBus rxBus) {
    instance.dataHelper = rxBus;
  }
}
