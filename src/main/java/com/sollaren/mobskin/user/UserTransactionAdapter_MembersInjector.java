/*
 * Gives a UserTransactionAdapter its Picasso instance by calling the provider once per
 * injectMembers and assigning the package-visible picasso field. injectPicasso sets the field
 * directly when a caller already has an instance.
 */
package com.sollaren.mobskin.user;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserTransactionAdapter_MembersInjector implements MembersInjector<UserTransactionAdapter> {
    private final Provider<Picasso> picassoProvider;

    public UserTransactionAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
        this.picassoProvider = picassoProvider;
    }

    @Override
    public void injectMembers(UserTransactionAdapter instance) {
        injectPicasso(instance, picassoProvider.get());
    }

    public static void injectPicasso(UserTransactionAdapter instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
