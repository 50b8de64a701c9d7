package com.sollaren.mobskin.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.google.android.gms.common.api.GoogleApiClient;
import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.LoginPreference;
import com.sollaren.mobskin.user.UserManager;

/**
 * Static setters that write the fragment's fields directly. Each call replaces the value that
 * field held before.
 */
public final class ComponentInjector implements MembersInjector<SettingsFragment> {
    private final Provider<ApiService> componentProvider;

    private final Provider<GoogleApiClient> googleApiClientProvider;

    private final Provider<LoginPreference> preferenceProvider;

    private final Provider<UserManager> iapProvider;

    public ComponentInjector(Provider<ApiService> componentProvider,
            Provider<GoogleApiClient> googleApiClientProvider,
            Provider<LoginPreference> preferenceProvider,
            Provider<UserManager> iapProvider) {
        this.componentProvider = componentProvider;
        this.googleApiClientProvider = googleApiClientProvider;
        this.preferenceProvider = preferenceProvider;
        this.iapProvider = iapProvider;
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        injectCoreComponent(instance, componentProvider.get());
        injectGoogleApiClient(instance, googleApiClientProvider.get());
        injectUserComponent(instance, preferenceProvider.get());
        injectUserProfile(instance, iapProvider.get());
    }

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
