/*
 * Sets the Picasso and SharedPreferences fields of FacebookNativeBannerView from Dagger providers.
 * The fields are package-private, so this class sits in the same package to write them.
 */
package com.sollaren.mobskin.ads;

import dagger.MembersInjector;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

public final class FacebookNativeBannerView_MembersInjector implements MembersInjector<FacebookNativeBannerView> {
    private final Provider<Picasso> picassoProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public FacebookNativeBannerView_MembersInjector(Provider<Picasso> picassoProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.picassoProvider = picassoProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Each call asks both providers again, so the scope of the bindings decides whether banners
     * share one instance.
     */
    @Override
    public void injectMembers(FacebookNativeBannerView instance) {
        injectPicasso(instance, picassoProvider.get());
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    /**
     * The static setters let other code inject a single field directly, without a provider.
     */
    public static void injectPicasso(FacebookNativeBannerView instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectSharedPreferences(FacebookNativeBannerView instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
