/*
 * Supplies a GiveawayJoinDialog with five collaborators: the API service, the Picasso image
 * loader, the user manager, the event bus and shared preferences. The constructor keeps the five
 * providers. injectMembers asks each provider for a value once per call, in the order listed, and
 * routes it through a static setter that writes one field of the dialog. The setters can be called
 * on their own to replace a single dependency.
 */
package com.sollaren.mobskin.giveaway;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.squareup.picasso.Picasso;

import android.content.SharedPreferences;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

public final class GiveawayJoinDialogInjector implements MembersInjector<GiveawayJoinDialog> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<Picasso> picassoProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<RxBus> rxBusProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * The constructor only keeps the providers and calls none of them, so no dependency is created
     * until injectMembers runs.
     */
    public GiveawayJoinDialogInjector(Provider<ApiService> apiServiceProvider,
            Provider<Picasso> picassoProvider,
            Provider<UserManager> userManagerProvider,
            Provider<RxBus> rxBusProvider,
            Provider<SharedPreferences> preferencesProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.picassoProvider = picassoProvider;
        this.userManagerProvider = userManagerProvider;
        this.rxBusProvider = rxBusProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(GiveawayJoinDialog instance) {
        injectApiService(instance, apiServiceProvider.get());
        injectPicasso(instance, picassoProvider.get());
        injectUser(instance, userManagerProvider.get());
        injectRxBus(instance, rxBusProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    /**
     * Writes mApiService, while other dialog fields have no prefix, so check each setter before
     * renaming a field.
     */
    public static void injectApiService(GiveawayJoinDialog instance, ApiService apiService) {
        instance.mApiService = apiService;
    }

    /**
     * The Picasso argument is kept in the dialog's picasso field.
     */
    public static void injectPicasso(GiveawayJoinDialog instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectUser(GiveawayJoinDialog instance, UserManager userManager) {
        instance.mUserManager = userManager;
    }

    public static void injectRxBus(GiveawayJoinDialog instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }

    /**
     * Writes the field sharedPreferences, although the method and provider use the name
     * preferences.
     */
    public static void injectPreferences(GiveawayJoinDialog instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }
}
