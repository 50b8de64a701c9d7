package com.sollaren.mobskin.login;

import com.google.android.gms.common.api.GoogleApiClient;
import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.LoginPreference;
import com.sollaren.mobskin.user.UserManager;

/**
 * Fields are assigned as given, with no null checks. ApiService, GoogleApiClient and UserManager
 * go into m-prefixed fields.
 */
public final class ValidateActivityInjector implements c1.a<ValidateActivity> {
    /**
     * The String named token is stored in deviceId.
     */
    public static void injectToken(ValidateActivity instance, String token) {
        instance.deviceId = token;
    }

    public static void injectAccount(ValidateActivity instance, LoginPreference loginPreference) {
        instance.loginPreference = loginPreference;
    }

    public static void injectSession(ValidateActivity instance, ApiService apiService) {
        instance.mApiService = apiService;
    }

    public static void injectGoogleClient(ValidateActivity instance, GoogleApiClient googleApiClient) {
        instance.mGoogleApiClient = googleApiClient;
    }

    public static void injectUser(ValidateActivity instance, UserManager userManager) {
        instance.mUserManager = userManager;
    }
}
