package com.sollaren.mobskin.feed;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

/**
 * Writes dependencies directly into ActivityFeedFragment fields.
 */
public final class ActivityFeedFragment_MembersInjector {
    public static void injectMApiService(ActivityFeedFragment instance, ApiService mApiService) {
        instance.mApiService = mApiService;
    }

    public static void injectRxBus(ActivityFeedFragment instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }

    public static void injectMUserManager(ActivityFeedFragment instance, UserManager mUserManager) {
        instance.mUserManager = mUserManager;
    }
}
