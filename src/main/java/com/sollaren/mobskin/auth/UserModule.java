package com.sollaren.mobskin.auth;

import android.content.Context;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Google sign-in bindings: the options ask for what the login screen reads from the account
 * (profile, e-mail, id token and server auth code), and one shared client uses them.
 */
@Module
public class UserModule {

    // OAuth web client id of the app's server
    private static final String WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID";

    @Singleton
    @Provides
    GoogleSignInOptions createSignInOptions() {
        // The id token and the server auth code are both requested for the same web client id.
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken(WEB_CLIENT_ID)
                .requestServerAuthCode(WEB_CLIENT_ID)
                .build();
    }

    /**
     * Singleton, so all users share one client built from the singleton options.
     */
    @Singleton
    @Provides
    GoogleApiClient createGoogleApiClient(Context context, GoogleSignInOptions options) {
        // The client is only built here, not connected.
        return new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .build();
    }
}
