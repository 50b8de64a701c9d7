package com.sollaren.mobskin.giveaway;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.squareup.picasso.Picasso;

import android.content.SharedPreferences;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

/**
 * The target is GiveawayJoinDialog. Each method sets one of its fields directly, with no null
 * check.
 */
public final class GiveawayFragmentInjector implements MembersInjector<GiveawayJoinDialog> {
    private final Provider<ApiService> retrofitSessionProvider;

    private final Provider<Picasso> picassoProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<RxBus> repositoryProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    public GiveawayFragmentInjector(Provider<ApiService> retrofitSessionProvider,
            Provider<Picasso> picassoProvider,
            Provider<UserManager> userManagerProvider,
            Provider<RxBus> repositoryProvider,
            Provider<SharedPreferences> preferencesProvider) {
        this.retrofitSessionProvider = retrofitSessionProvider;
        this.picassoProvider = picassoProvider;
        this.userManagerProvider = userManagerProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(GiveawayJoinDialog instance) {
        injectSession(instance, retrofitSessionProvider.get());
        injectDispatcher(instance, picassoProvider.get());
        injectUser(instance, userManagerProvider.get());
        injectRepository(instance, repositoryProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    public static void injectSession(GiveawayJoinDialog instance, ApiService retrofitSession) {
        instance.mApiService = retrofitSession;
    }

    /**
     * The Picasso argument is kept in the dialog's picasso field.
     */
    public static void injectDispatcher(GiveawayJoinDialog instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectUser(GiveawayJoinDialog instance, UserManager userManager) {
        instance.mUserManager = userManager;
    }

    public static void injectRepository(GiveawayJoinDialog instance, RxBus repository) {
        instance.rxBus = repository;
    }

    public static void injectPreferences(GiveawayJoinDialog instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }
}
