/*
 * Gives a SupportActivity its user manager: injectMembers takes one value from the provider per
 * call and writes it, through a static setter, into the field named user.
 */
package com.sollaren.mobskin.help;

import com.sollaren.mobskin.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportActivityInjector implements MembersInjector<SupportActivity> {
    private final Provider<UserManager> userManagerProvider;

    public SupportActivityInjector(Provider<UserManager> userManagerProvider) {
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public void injectMembers(SupportActivity instance) {
        injectUser(instance, userManagerProvider.get());
    }

    public static void injectUser(SupportActivity instance, UserManager userManager) {
        instance.user = userManager;
    }
}
