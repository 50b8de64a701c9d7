package com.sollaren.mobskin.earn;

import a1.h.a.t;

import com.sollaren.mobskin.user.UserManager;

public final class EarnOfferwallAdapterInjector implements c1.a<EarnRewardsAdapter> {

    /**
     * Both fields are read in onBindViewHolder, so both must be set before the first bind.
     */
    public static void injectPicasso(EarnRewardsAdapter instance, t picasso) {
        instance.picasso = picasso;
    }

    public static void injectUser(EarnRewardsAdapter instance, UserManager user) {
        instance.user = user;
    }
}
