package com.sollaren.mobskin.items;

import a1.h.a.t;

import com.sollaren.mobskin.user.UserManager;

/**
 * The target is ItemAdapter. Both fields are assigned directly, null included.
 */
public final class ItemListInjector implements c1.a<ItemAdapter> {
    public static void injectDispatcher(ItemAdapter instance, t picasso) {
        instance.picasso = picasso;
    }

    public static void injectUser(ItemAdapter instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
