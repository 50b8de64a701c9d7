/*
 * Fills an EarnRewardsAdapter's picasso and user fields from two providers, taking one value from
 * each whenever injectMembers runs. The static setters let callers supply values directly.
 */
package com.sollaren.mobskin.earn;

import com.squareup.picasso.Picasso;

import com.sollaren.mobskin.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarnRewardsAdapter_MembersInjector implements MembersInjector<EarnRewardsAdapter> {
    private final Provider<Picasso> picassoProvider;
    private final Provider<UserManager> userProvider;

    /**
     * Keeps the providers only; no value is fetched until injection.
     */
    public EarnRewardsAdapter_MembersInjector(Provider<Picasso> picassoProvider, Provider<UserManager> userProvider) {
        this.picassoProvider = picassoProvider;
        this.userProvider = userProvider;
    }

    @Override
    public void injectMembers(EarnRewardsAdapter instance) {
        injectPicasso(instance, picassoProvider.get());
        injectUser(instance, userProvider.get());
    }

    public static void injectPicasso(EarnRewardsAdapter instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectUser(EarnRewardsAdapter instance, UserManager user) {
        instance.user = user;
    }
}
