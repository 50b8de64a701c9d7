package com.sollaren.mobskin.giveaway;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

/**
 * Each method writes one dependency directly into an activity field and checks nothing, so a null
 * argument is stored as given.
 */
public final class GiveawayActivityInjector {
    public static void injectSession(GiveawayActivity instance, ApiService retrofitSession) {
        instance.apiService = retrofitSession;
    }

    public static void injectUser(GiveawayActivity instance, UserManager userManager) {
        instance.mUserManager = userManager;
    }

    public static void injectRepository(GiveawayActivity instance, RxBus repository) {
        instance.resourceProvider = repository;
    }
}
