/*
 * Supplies a ValidateActivity with five values: the API service, the user manager, a
 * GoogleApiClient, a login preference and a device id string. The constructor keeps the providers.
 * injectMembers asks each provider for one value per call, in that order, and passes it to a
 * static setter that writes one field. The setters can also be called alone to set a single value.
 */
package com.sollaren.mobskin.login;

import com.google.android.gms.common.api.GoogleApiClient;
import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.LoginPreference;
import com.sollaren.mobskin.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidateActivityInjector implements MembersInjector<ValidateActivity> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<GoogleApiClient> googleApiClientProvider;
    private final Provider<LoginPreference> loginPreferenceProvider;
    /**
     * Typed only as String; the value it yields is stored as given in the deviceId field.
     */
    private final Provider<String> deviceIdProvider;

    public ValidateActivityInjector(Provider<ApiService> apiServiceProvider, Provider<UserManager> userManagerProvider,
                                    Provider<GoogleApiClient> googleApiClientProvider, Provider<LoginPreference> loginPreferenceProvider,
                                    Provider<String> deviceIdProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userManagerProvider = userManagerProvider;
        this.googleApiClientProvider = googleApiClientProvider;
        this.loginPreferenceProvider = loginPreferenceProvider;
        this.deviceIdProvider = deviceIdProvider;
    }

    @Override
    public void injectMembers(ValidateActivity instance) {
        injectApiService(instance, apiServiceProvider.get());
        injectUserManager(instance, userManagerProvider.get());
        injectGoogleApiClient(instance, googleApiClientProvider.get());
        injectLoginPreference(instance, loginPreferenceProvider.get());
        // The device id is fetched last, so if an earlier get() throws, it is never set.
        injectDeviceId(instance, deviceIdProvider.get());
    }

    public static void injectDeviceId(ValidateActivity instance, String deviceId) {
        instance.deviceId = deviceId;
    }

    public static void injectLoginPreference(ValidateActivity instance, LoginPreference loginPreference) {
        instance.loginPreference = loginPreference;
    }

    /**
     * The API service, client and user manager land in m-prefixed fields, while deviceId and
     * loginPreference do not.
     */
    public static void injectApiService(ValidateActivity instance, ApiService apiService) {
        instance.mApiService = apiService;
    }

    public static void injectGoogleApiClient(ValidateActivity instance, GoogleApiClient googleApiClient) {
        instance.mGoogleApiClient = googleApiClient;
    }

    public static void injectUserManager(ValidateActivity instance, UserManager userManager) {
        instance.mUserManager = userManager;
    }
}
