/*
 * Assigns the given UserManager to an EarnOfferwallActivity's userManager field, with no null
 * check.
 */
package com.sollaren.mobskin.earn;

import com.sollaren.mobskin.user.UserManager;

public final class EarnOfferwallActivityInjector implements c1.a<EarnOfferwallActivity> {

    public static void injectUser(EarnOfferwallActivity instance, UserManager user) {
        instance.userManager = user;
    }
}
