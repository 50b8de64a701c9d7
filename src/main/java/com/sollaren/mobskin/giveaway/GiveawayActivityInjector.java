/*
 * Sets three dependencies on a GiveawayActivity: the API service, the user manager and the event
 * bus. injectMembers pulls one value from each provider, in that order, and passes it to a static
 * setter that writes a single field, so a caller can also set any one of them alone.
 */
package com.sollaren.mobskin.giveaway;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

public final class GiveawayActivityInjector implements MembersInjector<GiveawayActivity> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<RxBus> rxBusProvider;

    public GiveawayActivityInjector(Provider<ApiService> apiServiceProvider,
            Provider<UserManager> userManagerProvider,
            Provider<RxBus> rxBusProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userManagerProvider = userManagerProvider;
        this.rxBusProvider = rxBusProvider;
    }

    @Override
    public void injectMembers(GiveawayActivity instance) {
        // Each get() runs anew on every injectMembers call, and nothing is cached in this class.
        injectApiService(instance, apiServiceProvider.get());
        injectUser(instance, userManagerProvider.get());
        injectRxBus(instance, rxBusProvider.get());
    }

    public static void injectApiService(GiveawayActivity instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    /**
     * The user manager lands in the field mUserManager, not in a field named after the method.
     */
    public static void injectUser(GiveawayActivity instance, UserManager userManager) {
        instance.mUserManager = userManager;
    }

    public static void injectRxBus(GiveawayActivity instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }
}
