package com.sollaren.mobskin;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.util2.RxBus;
import com.sollaren.mobskin.user.MessagePreference;
import com.sollaren.mobskin.user.UserManager;

/**
 * Writes dependencies directly into MainActivity fields, so those fields must stay visible to this
 * package.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<MessagePreference> userSettingsProvider;

    private final Provider<RxBus> rxBusProvider;

    public MainActivity_MembersInjector(Provider<ApiService> apiServiceProvider,
            Provider<UserManager> userManagerProvider,
            Provider<MessagePreference> userSettingsProvider,
            Provider<RxBus> rxBusProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userManagerProvider = userManagerProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.rxBusProvider = rxBusProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        injectApiService(instance, apiServiceProvider.get());
        injectUserManager(instance, userManagerProvider.get());
        injectUserSettings(instance, userSettingsProvider.get());
        injectRxBus(instance, rxBusProvider.get());
    }

    public static void injectApiService(MainActivity instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectUserManager(MainActivity instance, UserManager userManager) {
        instance.mUserManager = userManager;
    }

    /**
     * The parameter is named userSettings but lands in the messagePreference field.
     */
    public static void injectUserSettings(MainActivity instance, MessagePreference userSettings) {
        instance.messagePreference = userSettings;
    }

    public static void injectRxBus(MainActivity instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }
}
