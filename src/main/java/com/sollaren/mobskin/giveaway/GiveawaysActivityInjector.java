package com.sollaren.mobskin.giveaway;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;

/**
 * Both methods assign straight to activity fields, so a null argument leaves that field null.
 */
public final class GiveawaysActivityInjector {
    public static void injectSession(GiveawaysActivity instance, ApiService retrofitSession) {
        instance.apiService = retrofitSession;
    }

    public static void injectUser(GiveawaysActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
