package com.sollaren.mobskin.transactions;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

public final class TransactionsActivity_MembersInjector {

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
