package com.sollaren.mobskin.earn;

import android.content.SharedPreferences;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Every method writes an EarnFragment field; injectConfig sets apiService and injectLocale sets
 * rxBus. Values are assigned as given, with no null check.
 */
public final class ShareFacebookDialogMembersInjector implements MembersInjector<EarnFragment> {
    private final Provider<RxBus> rxBusProvider;
    private final Provider<UserManager> userProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<ApiService> configProvider;

    public ShareFacebookDialogMembersInjector(Provider<RxBus> rxBusProvider, Provider<UserManager> userProvider,
            Provider<SharedPreferences> preferencesProvider, Provider<ApiService> configProvider) {
        this.rxBusProvider = rxBusProvider;
        this.userProvider = userProvider;
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
    }

    @Override
    public void injectMembers(EarnFragment instance) {
        injectLocale(instance, rxBusProvider.get());
        injectUser(instance, userProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectConfig(instance, configProvider.get());
    }

    public static void injectConfig(EarnFragment instance, ApiService config) {
        instance.apiService = config;
    }

    public static void injectPreferences(EarnFragment instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectLocale(EarnFragment instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }

    public static void injectUser(EarnFragment instance, UserManager user) {
        instance.userManager = user;
    }
}
