package com.sollaren.mobskin.user;

import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.util2.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each method only assigns one field. The method names do not follow the field set; go by the
 * parameter type, for example injectApiClient sets rxBus.
 */
public final class UserMembersInjector implements MembersInjector<UserFragment> {
    private final Provider<RxBus> rxBusProvider;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<LoginPreference> loginPreferenceProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<GoogleApiClient> googleApiClientProvider;

    public UserMembersInjector(Provider<RxBus> rxBusProvider, Provider<UserManager> userManagerProvider,
                               Provider<LoginPreference> loginPreferenceProvider, Provider<ApiService> apiServiceProvider,
                               Provider<SharedPreferences> sharedPreferencesProvider, Provider<GoogleApiClient> googleApiClientProvider) {
        this.rxBusProvider = rxBusProvider;
        this.userManagerProvider = userManagerProvider;
        this.loginPreferenceProvider = loginPreferenceProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.googleApiClientProvider = googleApiClientProvider;
    }

    @Override
    public void injectMembers(UserFragment instance) {
        injectApiClient(instance, rxBusProvider.get());
        injectRemoteConfig(instance, userManagerProvider.get());
        injectLoginPreferences(instance, loginPreferenceProvider.get());
        injectTracker(instance, apiServiceProvider.get());
        injectPreferences(instance, sharedPreferencesProvider.get());
        injectGoogleApiClient(instance, googleApiClientProvider.get());
    }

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
