package com.sollaren.mobskin;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.util2.RxBus;
import com.sollaren.mobskin.user.MessagePreference;
import com.sollaren.mobskin.user.UserManager;

/**
 * Writes dependencies directly into MainActivity fields, so those fields must stay visible to this
 * package.
 */
public final class MainActivity_MembersInjector {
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
