package com.sollaren.mobskin.giveaway;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;

/**
 * Both methods assign straight to activity fields, so a null argument leaves that field null.
 */
public final class GiveawaysActivityInjector implements MembersInjector<GiveawaysActivity> {
    private final Provider<ApiService> retrofitSessionProvider;

    private final Provider<UserManager> userManagerProvider;

    public GiveawaysActivityInjector(Provider<ApiService> retrofitSessionProvider,
            Provider<UserManager> userManagerProvider) {
        this.retrofitSessionProvider = retrofitSessionProvider;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public void injectMembers(GiveawaysActivity instance) {
        injectSession(instance, retrofitSessionProvider.get());
        injectUser(instance, userManagerProvider.get());
    }

    public static void injectSession(GiveawaysActivity instance, ApiService retrofitSession) {
        instance.apiService = retrofitSession;
    }

    public static void injectUser(GiveawaysActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
