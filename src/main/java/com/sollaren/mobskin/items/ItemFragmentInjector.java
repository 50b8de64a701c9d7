package com.sollaren.mobskin.items;

import com.squareup.picasso.Picasso;

import android.content.SharedPreferences;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The target is TradeUrlDialog, and each method sets one field directly and accepts null. The Picasso
 * value goes into imageLoader and UserManager into userRepository.
 */
public final class ItemFragmentInjector implements MembersInjector<TradeUrlDialog> {
    private final Provider<ApiService> sessionProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<UserManager> userProvider;
    private final Provider<RxBus> repositoryProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public ItemFragmentInjector(Provider<ApiService> sessionProvider, Provider<Picasso> picassoProvider,
                                Provider<UserManager> userProvider, Provider<RxBus> repositoryProvider,
                                Provider<SharedPreferences> preferencesProvider) {
        this.sessionProvider = sessionProvider;
        this.picassoProvider = picassoProvider;
        this.userProvider = userProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(TradeUrlDialog instance) {
        injectPreferences(instance, preferencesProvider.get());
        injectRepository(instance, repositoryProvider.get());
        injectUser(instance, userProvider.get());
        injectDispatcher(instance, picassoProvider.get());
        injectSession(instance, sessionProvider.get());
    }

    public static void injectSession(TradeUrlDialog instance, ApiService retrofitSession) {
        instance.apiService = retrofitSession;
    }

    public static void injectDispatcher(TradeUrlDialog instance, Picasso picasso) {
        instance.imageLoader = picasso;
    }

    public static void injectUser(TradeUrlDialog instance, UserManager userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectRepository(TradeUrlDialog instance, RxBus repository) {
        instance.rxBus = repository;
    }

    public static void injectPreferences(TradeUrlDialog instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }
}
