/*
 * Builds GoogleApiClient instances for dependency injection by handing
 * UserModule.createGoogleApiClient a Context and a GoogleSignInOptions, each pulled from its own
 * provider. get() is the instance path. The static create() and provideGoogleApiClient let a
 * caller build the factory, or run the module call, without going through get(). Nothing is
 * cached, so two get() calls mean two calls into the module.
 */
package com.sollaren.mobskin.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that asks UserModule for a new GoogleApiClient on every get(). It resolves a fresh
 * Context and GoogleSignInOptions from their providers each time.
 */
public final class GoogleApiClientProvider implements Provider {

    private final UserModule authModule;

    private final Provider<Context> contextProvider;

    private final Provider<GoogleSignInOptions> optionsProvider;

    public GoogleApiClientProvider(
            UserModule authModule,
            Provider<Context> contextProvider,
            Provider<GoogleSignInOptions> optionsProvider) {
        this.authModule = authModule;
        this.contextProvider = contextProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public GoogleApiClient get() {
        // Java evaluates both arguments before the module call, so an exception from either
        // provider is raised here and UserModule is never reached.
        return provideGoogleApiClient(
                authModule, contextProvider.get(), optionsProvider.get());
    }

    public static GoogleApiClientProvider create(
            UserModule authModule,
            Provider<Context> contextProvider,
            Provider<GoogleSignInOptions> optionsProvider) {
        return new GoogleApiClientProvider(authModule, contextProvider, optionsProvider);
    }

    public static GoogleApiClient provideGoogleApiClient(
            UserModule instance, Context context, GoogleSignInOptions options) {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message. The null is never handed to the injection site.
        return Preconditions.checkNotNull(instance.createGoogleApiClient(context, options), "Cannot return null from a non-@Nullable @Provides method");
    }
}
