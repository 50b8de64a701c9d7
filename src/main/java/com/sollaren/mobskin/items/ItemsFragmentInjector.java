/*
 * Supplies an ItemsFragment with five collaborators: a PreferenceHolder, the API service, the
 * event bus, the user manager and shared preferences. The constructor keeps the providers.
 * injectMembers asks each provider for a value once per call, in that order, and hands it to a
 * static setter that writes one fragment field. The setters can also be called alone to set one
 * dependency.
 */
package com.sollaren.mobskin.items;

import android.content.SharedPreferences;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.PreferenceHolder;
import com.sollaren.mobskin.util2.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemsFragmentInjector implements MembersInjector<ItemsFragment> {
    private final Provider<PreferenceHolder> preferenceHolderProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<RxBus> rxBusProvider;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * The constructor's parameter order differs from the order the setters are declared in, so
     * match providers by type and name, not by position among the methods.
     */
    public ItemsFragmentInjector(Provider<PreferenceHolder> preferenceHolderProvider, Provider<ApiService> apiServiceProvider,
                                 Provider<RxBus> rxBusProvider, Provider<UserManager> userManagerProvider,
                                 Provider<SharedPreferences> preferencesProvider) {
        this.preferenceHolderProvider = preferenceHolderProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.rxBusProvider = rxBusProvider;
        this.userManagerProvider = userManagerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(ItemsFragment instance) {
        // The preference holder is set first and shared preferences last; if any get() throws, the
        // fields after it stay unset.
        injectPreferenceHolder(instance, preferenceHolderProvider.get());
        injectApiService(instance, apiServiceProvider.get());
        injectRxBus(instance, rxBusProvider.get());
        injectUser(instance, userManagerProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    public static void injectApiService(ItemsFragment instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectPreferenceHolder(ItemsFragment instance, PreferenceHolder preferenceHolder) {
        instance.preferenceHolder = preferenceHolder;
    }

    /**
     * Writes mUserManager, while the other four fields have no prefix.
     */
    public static void injectUser(ItemsFragment instance, UserManager userManager) {
        instance.mUserManager = userManager;
    }

    public static void injectRxBus(ItemsFragment instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }

    public static void injectPreferences(ItemsFragment instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }
}
