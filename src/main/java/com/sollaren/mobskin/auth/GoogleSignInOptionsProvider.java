package com.sollaren.mobskin.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the sign-in options; nothing is cached here, so each get() calls the module again.
 */
public final class GoogleSignInOptionsProvider implements Provider {

    private final AuthModule authModule;

    public GoogleSignInOptionsProvider(AuthModule authModule) {
        this.authModule = authModule;
    }

    @Override
    public GoogleSignInOptions get() {
        return provideGoogleSignInOptions(authModule);
    }

    public static GoogleSignInOptionsProvider create(AuthModule authModule) {
        return new GoogleSignInOptionsProvider(authModule);
    }

    public static GoogleSignInOptions provideGoogleSignInOptions(AuthModule instance) {
        // Throws NullPointerException if the module returns null options.
        return Preconditions.checkNotNull(instance.createSignInOptions(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
