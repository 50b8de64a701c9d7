package com.sollaren.mobskin.login;

import com.google.android.gms.common.api.GoogleApiClient;
import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.LoginPreference;
import com.sollaren.mobskin.user.UserManager;

/**
 * Each method assigns one dependency directly to a LoginActivity field. Nothing is checked, so
 * null passes through.
 */
public final class LoginActivityInjector implements c1.a<LoginActivity> {
    public static void injectSession(LoginActivity activity, ApiService apiService) {
        activity.apiService = apiService;
    }

    public static void injectGoogleClient(LoginActivity activity, GoogleApiClient googleApiClient) {
        activity.googleApiClient = googleApiClient;
    }

    public static void injectAccount(LoginActivity activity, LoginPreference loginPreference) {
        activity.loginPreference = loginPreference;
    }

    public static void injectUser(LoginActivity activity, UserManager userManager) {
        activity.userManager = userManager;
    }
}
