package com.sollaren.mobskin.earn;

import android.content.SharedPreferences;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

/**
 * Every method writes an EarnFragment field; injectConfig sets apiService and injectLocale sets
 * rxBus. Values are assigned as given, with no null check.
 */
public final class ShareFacebookDialogMembersInjector implements c1.a<EarnFragment> {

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
