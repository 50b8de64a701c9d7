/*
 * Copies values from four providers into the matching fields of an EarnFragment. injectMembers
 * asks each provider for a value at the time it runs and passes it to a static setter, in the
 * order bus, user manager, preferences, API service. The static setters can also be called on
 * their own with values from elsewhere.
 */
package com.sollaren.mobskin.earn;

import android.content.SharedPreferences;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Every method writes one EarnFragment field. Values are assigned as given, with no null check.
 */
public final class EarnFragment_MembersInjector implements MembersInjector<EarnFragment> {
    private final Provider<RxBus> rxBusProvider;
    private final Provider<UserManager> userProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<ApiService> apiServiceProvider;

    /**
     * Only stores the providers; nothing is fetched until injectMembers runs, so each injection
     * gets whatever the providers supply at that moment.
     */
    public EarnFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<UserManager> userProvider,
            Provider<SharedPreferences> preferencesProvider, Provider<ApiService> apiServiceProvider) {
        this.rxBusProvider = rxBusProvider;
        this.userProvider = userProvider;
        this.preferencesProvider = preferencesProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(EarnFragment instance) {
        // Each injection calls get on every provider again rather than reusing values from an
        // earlier injection.
        injectRxBus(instance, rxBusProvider.get());
        injectUser(instance, userProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectApiService(EarnFragment instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectPreferences(EarnFragment instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectRxBus(EarnFragment instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }

    /**
     * The value passed as user lands in the fragment's userManager field.
     */
    public static void injectUser(EarnFragment instance, UserManager user) {
        instance.userManager = user;
    }
}
