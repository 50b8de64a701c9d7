package com.sollaren.mobskin.items;

import a1.h.a.t;

import com.sollaren.mobskin.user.UserManager;

public final class ItemActivityInjector implements c1.a<ItemActivity> {
    /**
     * The t argument is stored in the activity's imageLoader field, and nothing is validated.
     */
    public static void injectDispatcher(ItemActivity instance, t picasso) {
        instance.imageLoader = picasso;
    }

    public static void injectUser(ItemActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
