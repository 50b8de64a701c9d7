/*
 * Sets an ItemsAdapter's Picasso loader and user manager, pulled once per injectMembers call from
 * the two providers in that order and written to mPicasso and mUserManager by static setters
 * usable on their own.
 */
package com.sollaren.mobskin.items;

import com.squareup.picasso.Picasso;

import com.sollaren.mobskin.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemsAdapterInjector implements MembersInjector<ItemsAdapter> {
    private final Provider<Picasso> picassoProvider;
    private final Provider<UserManager> userManagerProvider;

    public ItemsAdapterInjector(Provider<Picasso> picassoProvider, Provider<UserManager> userManagerProvider) {
        this.picassoProvider = picassoProvider;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public void injectMembers(ItemsAdapter instance) {
        // If the Picasso provider's get() throws, the user manager is never set, since the calls
        // run in sequence with no handling.
        injectPicasso(instance, picassoProvider.get());
        injectUser(instance, userManagerProvider.get());
    }

    public static void injectPicasso(ItemsAdapter instance, Picasso picasso) {
        instance.mPicasso = picasso;
    }

    public static void injectUser(ItemsAdapter instance, UserManager userManager) {
        instance.mUserManager = userManager;
    }
}
