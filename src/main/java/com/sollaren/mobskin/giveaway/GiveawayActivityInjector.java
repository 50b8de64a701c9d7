package com.sollaren.mobskin.giveaway;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

/**
 * Each method writes one dependency directly into an activity field and checks nothing, so a null
 * argument is stored as given.
 */
public final class GiveawayActivityInjector implements MembersInjector<GiveawayActivity> {
    private final Provider<ApiService> retrofitSessionProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<RxBus> repositoryProvider;

    public GiveawayActivityInjector(Provider<ApiService> retrofitSessionProvider,
            Provider<UserManager> userManagerProvider,
            Provider<RxBus> repositoryProvider) {
        this.retrofitSessionProvider = retrofitSessionProvider;
        this.userManagerProvider = userManagerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(GiveawayActivity instance) {
        injectSession(instance, retrofitSessionProvider.get());
        injectUser(instance, userManagerProvider.get());
        injectRepository(instance, repositoryProvider.get());
    }

    public static void injectSession(GiveawayActivity instance, ApiService retrofitSession) {
        instance.apiService = retrofitSession;
    }

    public static void injectUser(GiveawayActivity instance, UserManager userManager) {
        instance.mUserManager = userManager;
    }

    public static void injectRepository(GiveawayActivity instance, RxBus repository) {
        instance.resourceProvider = repository;
    }
}
