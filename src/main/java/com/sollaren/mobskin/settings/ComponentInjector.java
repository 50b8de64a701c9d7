package com.sollaren.mobskin.settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.LoginPreference;
import com.sollaren.mobskin.user.UserManager;

/**
 * Static setters that write the fragment's fields directly. Each call replaces the value that
 * field held before.
 */
public final class ComponentInjector {

    /**
     * The argument is assigned as given, so passing null leaves the field null.
     */
    public static void injectCoreComponent(SettingsFragment target, ApiService component) {
        target.apiService = component;
    }

    public static void injectGoogleApiClient(SettingsFragment target, GoogleApiClient googleApiClient) {
        target.googleApiClient = googleApiClient;
    }

    public static void injectUserComponent(SettingsFragment target, LoginPreference preference) {
        target.loginPreference = preference;
    }

    public static void injectUserProfile(SettingsFragment target, UserManager iap) {
        target.userManager = iap;
    }
}
