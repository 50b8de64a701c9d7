/*
 * Gives a GiveawaysActivity its API service and user manager: injectMembers takes one value from
 * each provider per call, API service first, and stores it through a static setter that also works
 * alone.
 */
package com.sollaren.mobskin.giveaway;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;

public final class GiveawaysActivityInjector implements MembersInjector<GiveawaysActivity> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<UserManager> userManagerProvider;

    public GiveawaysActivityInjector(Provider<ApiService> apiServiceProvider,
            Provider<UserManager> userManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public void injectMembers(GiveawaysActivity instance) {
        injectApiService(instance, apiServiceProvider.get());
        injectUser(instance, userManagerProvider.get());
    }

    public static void injectApiService(GiveawaysActivity instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    /**
     * Here the user manager goes to the plain field userManager, unlike the m-prefixed field used
     * for the giveaway dialog and activity.
     */
    public static void injectUser(GiveawaysActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
