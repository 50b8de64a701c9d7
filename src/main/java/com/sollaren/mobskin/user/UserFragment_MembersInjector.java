/*
 * Fills six fields of a UserFragment from providers: the event bus, the UserManager,
 * LoginPreference, ApiService, SharedPreferences and a GoogleApiClient. injectMembers asks each
 * provider for a value once per call, in a fixed order, and passes it to the matching static
 * setter. The setters can also be called alone to set a single field. The fields are written
 * directly, so they must be visible to this package.
 */
package com.sollaren.mobskin.user;

import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.util2.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each method only assigns one field.
 */
public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
    /**
     * The dependencies are kept as providers rather than values, so each injectMembers call gets
     * whatever every provider yields at that moment.
     */
    private final Provider<RxBus> rxBusProvider;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<LoginPreference> loginPreferenceProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<GoogleApiClient> googleApiClientProvider;

    public UserFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<UserManager> userManagerProvider,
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
        // Providers run in the order of these lines, rxBus first and GoogleApiClient last. If one
        // throws, the fields after it keep their previous values.
        injectRxBus(instance, rxBusProvider.get());
        injectUserManager(instance, userManagerProvider.get());
        injectLoginPreferences(instance, loginPreferenceProvider.get());
        injectApiService(instance, apiServiceProvider.get());
        injectPreferences(instance, sharedPreferencesProvider.get());
        // get() is called on every injection, so each fragment instance receives the result of its
        // own call.
        injectGoogleApiClient(instance, googleApiClientProvider.get());
    }

    public static void injectApiService(UserFragment instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    /**
     * The parameter is named loginPreferences but is stored in the fragment's loginPreference
     * field.
     */
    public static void injectLoginPreferences(UserFragment instance,
                                              LoginPreference loginPreferences) {
        instance.loginPreference = loginPreferences;
    }

    public static void injectGoogleApiClient(UserFragment instance, GoogleApiClient mGoogleApiClient) {
        instance.mGoogleApiClient = mGoogleApiClient;
    }

    public static void injectUserManager(UserFragment instance, UserManager mUserManager) {
        instance.mUserManager = mUserManager;
    }

    public static void injectRxBus(UserFragment instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }

    public static void injectPreferences(UserFragment instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
