package com.sollaren.mobskin.user;

import a1.h.a.t;

/**
 * Only assigns the picasso field. Nothing here checks for null.
 */
public final class ClientMembersInjector implements c1.a<UserTransactionAdapter> {

    public static void injectPicasso(UserTransactionAdapter instance, t picasso) {
        instance.picasso = picasso;
    }
}
