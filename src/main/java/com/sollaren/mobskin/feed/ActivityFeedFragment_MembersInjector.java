/*
 * Fills an ActivityFeedFragment's three injected fields: injectMembers takes one value from each
 * provider and passes it to a static setter that assigns the field of the same name. The setters
 * can also be used alone, and each injectMembers call asks every provider again, so a second call
 * may set different instances if a provider does not return the same one.
 */
package com.sollaren.mobskin.feed;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

/**
 * Writes dependencies directly into ActivityFeedFragment fields.
 */
public final class ActivityFeedFragment_MembersInjector implements MembersInjector<ActivityFeedFragment> {
    private final Provider<ApiService> mApiServiceProvider;

    private final Provider<RxBus> rxBusProvider;

    private final Provider<UserManager> mUserManagerProvider;

    public ActivityFeedFragment_MembersInjector(Provider<ApiService> mApiServiceProvider,
            Provider<RxBus> rxBusProvider,
            Provider<UserManager> mUserManagerProvider) {
        this.mApiServiceProvider = mApiServiceProvider;
        this.rxBusProvider = rxBusProvider;
        this.mUserManagerProvider = mUserManagerProvider;
    }

    @Override
    public void injectMembers(ActivityFeedFragment instance) {
        injectMApiService(instance, mApiServiceProvider.get());
        // The setters only assign fields, so their order here carries no dependency between them.
        injectRxBus(instance, rxBusProvider.get());
        injectMUserManager(instance, mUserManagerProvider.get());
    }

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
