package com.sollaren.mobskin.earn;

import com.sollaren.mobskin.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarnOfferwallActivityInjector implements MembersInjector<EarnOfferwallActivity> {
    private final Provider<UserManager> userProvider;

    public EarnOfferwallActivityInjector(Provider<UserManager> userProvider) {
        this.userProvider = userProvider;
    }

    @Override
    public void injectMembers(EarnOfferwallActivity instance) {
        injectUser(instance, userProvider.get());
    }

    /**
     * Plain field assignment; a null user is stored as is.
     */
    public static void injectUser(EarnOfferwallActivity instance, UserManager user) {
        instance.userManager = user;
    }
}
