/*
 * Fills an EarningsActivity's injected fields: injectMembers takes one value from each of the
 * three providers and hands it to a static setter that assigns the matching field. The setters can
 * also be called alone with a value already at hand. The providers are fixed at construction, and
 * each injectMembers call asks every one of them again.
 */
package com.sollaren.mobskin.earnings;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets EarningsActivity's fields directly.
 */
public final class EarningsActivity_MembersInjector implements MembersInjector<EarningsActivity> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<RxBus> rxBusProvider;
    private final Provider<UserManager> userManagerProvider;

    public EarningsActivity_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<RxBus> rxBusProvider,
                                            Provider<UserManager> userManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.rxBusProvider = rxBusProvider;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public void injectMembers(EarningsActivity instance) {
        injectApiService(instance, apiServiceProvider.get());
        injectRxBus(instance, rxBusProvider.get());
        injectUserManager(instance, userManagerProvider.get());
    }

    public static void injectApiService(EarningsActivity instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectRxBus(EarningsActivity instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }

    public static void injectUserManager(EarningsActivity instance, UserManager userManager) {
        // The UserManager goes into the activity's field named userSession, not userManager.
        instance.userSession = userManager;
    }
}
