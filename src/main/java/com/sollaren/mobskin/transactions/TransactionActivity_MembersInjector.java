/*
 * Fills the apiService field of a TransactionActivity: injectMembers takes a service from the
 * provider on each call, and injectApiService sets the field directly for a caller that already
 * holds one.
 */
package com.sollaren.mobskin.transactions;

import com.sollaren.mobskin.config.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionActivity_MembersInjector implements MembersInjector<TransactionActivity> {
    private final Provider<ApiService> apiServiceProvider;

    public TransactionActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(TransactionActivity instance) {
        injectApiService(instance, apiServiceProvider.get());
    }

  public static void injectApiService(TransactionActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
