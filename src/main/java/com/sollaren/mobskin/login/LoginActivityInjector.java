/*
 * Supplies a LoginActivity with a GoogleApiClient, the user manager, a login preference and the
 * API service. injectMembers asks each provider for one value per call, in that order, and passes
 * it to a static setter that writes one field of the activity; the setters can also be called
 * alone.
 */
package com.sollaren.mobskin.login;

import com.google.android.gms.common.api.GoogleApiClient;
import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.LoginPreference;
import com.sollaren.mobskin.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityInjector implements MembersInjector<LoginActivity> {
    private final Provider<GoogleApiClient> googleApiClientProvider;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<LoginPreference> loginPreferenceProvider;
    private final Provider<ApiService> apiServiceProvider;

    /**
     * The parameter order here matches the order used in injectMembers, which differs from the
     * order the setters are declared in.
     */
    public LoginActivityInjector(Provider<GoogleApiClient> googleApiClientProvider, Provider<UserManager> userManagerProvider,
                                 Provider<LoginPreference> loginPreferenceProvider, Provider<ApiService> apiServiceProvider) {
        this.googleApiClientProvider = googleApiClientProvider;
        this.userManagerProvider = userManagerProvider;
        this.loginPreferenceProvider = loginPreferenceProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // Each get() runs again on every call, so whether two activities share the same client
        // depends on how the provider is scoped.
        injectGoogleApiClient(instance, googleApiClientProvider.get());
        injectUserManager(instance, userManagerProvider.get());
        injectLoginPreference(instance, loginPreferenceProvider.get());
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectApiService(LoginActivity activity, ApiService apiService) {
        activity.apiService = apiService;
    }

    public static void injectGoogleApiClient(LoginActivity activity, GoogleApiClient googleApiClient) {
        activity.googleApiClient = googleApiClient;
    }

    public static void injectLoginPreference(LoginActivity activity, LoginPreference loginPreference) {
        activity.loginPreference = loginPreference;
    }

    /**
     * Unlike ValidateActivityInjector, which writes mUserManager, this writes the plain field
     * userManager.
     */
    public static void injectUserManager(LoginActivity activity, UserManager userManager) {
        activity.userManager = userManager;
    }
}
