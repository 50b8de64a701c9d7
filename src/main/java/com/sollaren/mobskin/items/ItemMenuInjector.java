package com.sollaren.mobskin.items;

import a1.h.a.t;

import com.sollaren.mobskin.user.UserManager;

/**
 * The target is ItemsAdapter. Both fields are set directly, null included.
 */
public final class ItemMenuInjector implements c1.a<ItemsAdapter> {
    public static void injectDispatcher(ItemsAdapter instance, t picasso) {
        instance.picasso = picasso;
    }

    public static void injectUser(ItemsAdapter instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
