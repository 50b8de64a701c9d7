/*
 * Fills a SettingsFragment's four injected fields, among them a GoogleApiClient and a
 * LoginPreference, from providers fixed at construction. injectMembers asks each provider once per
 * call, in constructor order, and hands the value to a static setter that assigns the field; the
 * setters can also be called alone with a ready value.
 */
package com.sollaren.mobskin.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.google.android.gms.common.api.GoogleApiClient;
import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.LoginPreference;
import com.sollaren.mobskin.user.UserManager;

/**
 * Each field holds a provider, not a value, so nothing is created until injectMembers runs.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<GoogleApiClient> googleApiClientProvider;

    private final Provider<LoginPreference> loginPreferenceProvider;

    private final Provider<UserManager> userManagerProvider;

    public SettingsFragment_MembersInjector(Provider<ApiService> apiServiceProvider,
            Provider<GoogleApiClient> googleApiClientProvider,
            Provider<LoginPreference> loginPreferenceProvider,
            Provider<UserManager> userManagerProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.googleApiClientProvider = googleApiClientProvider;
        this.loginPreferenceProvider = loginPreferenceProvider;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        // A provider that throws stops the remaining fields from being set, since each get runs
        // before its setter.
        injectApiService(instance, apiServiceProvider.get());
        injectGoogleApiClient(instance, googleApiClientProvider.get());
        injectLoginPreference(instance, loginPreferenceProvider.get());
        injectUserManager(instance, userManagerProvider.get());
    }

    public static void injectApiService(SettingsFragment target, ApiService apiService) {
        target.apiService = apiService;
    }

    public static void injectGoogleApiClient(SettingsFragment target, GoogleApiClient googleApiClient) {
        target.googleApiClient = googleApiClient;
    }

    public static void injectLoginPreference(SettingsFragment target, LoginPreference loginPreference) {
        target.loginPreference = loginPreference;
    }

    public static void injectUserManager(SettingsFragment target, UserManager userManager) {
        target.userManager = userManager;
    }
}
