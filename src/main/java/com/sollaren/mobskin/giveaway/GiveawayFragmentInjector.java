package com.sollaren.mobskin.giveaway;

import com.squareup.picasso.Picasso;

import android.content.SharedPreferences;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

/**
 * The target is GiveawayJoinDialog. Each method sets one of its fields directly, with no null
 * check.
 */
public final class GiveawayFragmentInjector {
    public static void injectSession(GiveawayJoinDialog instance, ApiService retrofitSession) {
        instance.mApiService = retrofitSession;
    }

    /**
     * The Picasso argument is kept in the dialog's picasso field.
     */
    public static void injectDispatcher(GiveawayJoinDialog instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectUser(GiveawayJoinDialog instance, UserManager userManager) {
        instance.mUserManager = userManager;
    }

    public static void injectRepository(GiveawayJoinDialog instance, RxBus repository) {
        instance.rxBus = repository;
    }

    public static void injectPreferences(GiveawayJoinDialog instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }
}
