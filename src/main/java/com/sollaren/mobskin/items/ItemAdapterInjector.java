/*
 * Gives an ItemAdapter its Picasso loader and user manager: injectMembers pulls one value from
 * each provider per call, Picasso first, and writes them into mPicasso and mUserManager through
 * static setters that also work alone.
 */
package com.sollaren.mobskin.items;

import com.squareup.picasso.Picasso;

import com.sollaren.mobskin.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemAdapterInjector implements MembersInjector<ItemAdapter> {
    private final Provider<Picasso> picassoProvider;
    private final Provider<UserManager> userManagerProvider;

    /**
     * Only the providers are stored here; no dependency is built until injectMembers is called.
     */
    public ItemAdapterInjector(Provider<Picasso> picassoProvider, Provider<UserManager> userManagerProvider) {
        this.picassoProvider = picassoProvider;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public void injectMembers(ItemAdapter instance) {
        injectPicasso(instance, picassoProvider.get());
        injectUser(instance, userManagerProvider.get());
    }

    public static void injectPicasso(ItemAdapter instance, Picasso picasso) {
        instance.mPicasso = picasso;
    }

    public static void injectUser(ItemAdapter instance, UserManager userManager) {
        instance.mUserManager = userManager;
    }
}
