package com.sollaren.mobskin.help;

import com.sollaren.mobskin.user.UserManager;

public final class SupportActivityInjector implements c1.a<SupportActivity> {
    /**
     * UserManager goes into the field named user, with no null check.
     */
    public static void injectUser(SupportActivity instance, UserManager userManager) {
        instance.user = userManager;
    }
}
