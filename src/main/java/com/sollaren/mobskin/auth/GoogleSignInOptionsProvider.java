/*
 * Supplies GoogleSignInOptions to injection by calling UserModule.createSignInOptions on every
 * get(), without caching. This is the same type that GoogleApiClientProvider takes from its
 * options provider.
 */
package com.sollaren.mobskin.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleSignInOptionsProvider implements Provider {

    private final UserModule authModule;

    public GoogleSignInOptionsProvider(UserModule authModule) {
        this.authModule = authModule;
    }

    @Override
    public GoogleSignInOptions get() {
        return provideGoogleSignInOptions(authModule);
    }

    public static GoogleSignInOptionsProvider create(UserModule authModule) {
        return new GoogleSignInOptionsProvider(authModule);
    }

    public static GoogleSignInOptions provideGoogleSignInOptions(UserModule instance) {
        // A null from createSignInOptions becomes a NullPointerException here rather than a null
        // return value.
        return Preconditions.checkNotNull(instance.createSignInOptions(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
