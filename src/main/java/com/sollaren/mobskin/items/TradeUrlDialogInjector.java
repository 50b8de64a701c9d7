/*
 * Fills a TradeUrlDialog's five injected fields from providers fixed at construction.
 * injectMembers asks each provider once per call and passes the value to a static setter that
 * assigns one field; the setters can also be called alone with a ready value.
 */
package com.sollaren.mobskin.items;

import com.squareup.picasso.Picasso;

import android.content.SharedPreferences;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each field holds a provider, not a value; nothing is fetched until injectMembers runs.
 */
public final class TradeUrlDialogInjector implements MembersInjector<TradeUrlDialog> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<RxBus> rxBusProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public TradeUrlDialogInjector(Provider<ApiService> apiServiceProvider, Provider<Picasso> picassoProvider,
                                Provider<UserManager> userManagerProvider, Provider<RxBus> rxBusProvider,
                                Provider<SharedPreferences> preferencesProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.picassoProvider = picassoProvider;
        this.userManagerProvider = userManagerProvider;
        this.rxBusProvider = rxBusProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(TradeUrlDialog instance) {
        // Fields are set in a different order than the constructor takes the providers; each
        // setter only assigns, so the order does not matter.
        injectPreferences(instance, preferencesProvider.get());
        injectRxBus(instance, rxBusProvider.get());
        injectUser(instance, userManagerProvider.get());
        injectPicasso(instance, picassoProvider.get());
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectApiService(TradeUrlDialog instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectPicasso(TradeUrlDialog instance, Picasso picasso) {
        // The Picasso instance is stored in the field named imageLoader.
        instance.imageLoader = picasso;
    }

    public static void injectUser(TradeUrlDialog instance, UserManager userManager) {
        // Despite the setter's short name, the target is the userManager field.
        instance.userManager = userManager;
    }

    public static void injectRxBus(TradeUrlDialog instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }

    public static void injectPreferences(TradeUrlDialog instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }
}
