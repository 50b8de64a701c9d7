package com.sollaren.mobskin.transactions;

import com.sollaren.mobskin.config.ApiService;

public final class TransactionActivity_MembersInjector {

  /**
   * Assigns the field directly, so apiService in TransactionActivity must not be private.
   */
  public static void injectApiService(TransactionActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
