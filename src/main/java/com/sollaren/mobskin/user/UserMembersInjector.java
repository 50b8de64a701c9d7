package com.sollaren.mobskin.user;

import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.util2.RxBus;

/**
 * Each method only assigns one field. The method names do not follow the field set; go by the
 * parameter type, for example injectApiClient sets rxBus.
 */
public final class UserMembersInjector implements c1.a<UserFragment> {

    public static void injectTracker(UserFragment instance, ApiService tracker) {
        instance.apiService = tracker;
    }

    public static void injectLoginPreferences(UserFragment instance,
                                              LoginPreference loginPreferences) {
        instance.loginPreference = loginPreferences;
    }

    public static void injectGoogleApiClient(UserFragment instance, GoogleApiClient mGoogleApiClient) {
        instance.mGoogleApiClient = mGoogleApiClient;
    }

    public static void injectRemoteConfig(UserFragment instance, UserManager mUserManager) {
        instance.mUserManager = mUserManager;
    }

    public static void injectApiClient(UserFragment instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }

    public static void injectPreferences(UserFragment instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
