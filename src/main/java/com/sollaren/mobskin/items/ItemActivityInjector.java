/*
 * Gives an ItemActivity its Picasso image loader and user manager. injectMembers asks each
 * provider for one value per call, Picasso first, and passes it to a static setter that writes one
 * field; the setters can also be called alone.
 */
package com.sollaren.mobskin.items;

import com.squareup.picasso.Picasso;

import com.sollaren.mobskin.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemActivityInjector implements MembersInjector<ItemActivity> {
    private final Provider<Picasso> picassoProvider;
    private final Provider<UserManager> userManagerProvider;

    public ItemActivityInjector(Provider<Picasso> picassoProvider, Provider<UserManager> userManagerProvider) {
        this.picassoProvider = picassoProvider;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public void injectMembers(ItemActivity instance) {
        // get() runs anew on each call, so whether instances are shared depends on the providers'
        // scope.
        injectPicasso(instance, picassoProvider.get());
        injectUser(instance, userManagerProvider.get());
    }

    /**
     * The Picasso argument is stored in the activity's imageLoader field, and nothing is validated.
     */
    public static void injectPicasso(ItemActivity instance, Picasso picasso) {
        instance.imageLoader = picasso;
    }

    public static void injectUser(ItemActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
