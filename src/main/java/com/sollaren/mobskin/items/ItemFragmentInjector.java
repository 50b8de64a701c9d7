package com.sollaren.mobskin.items;

import a1.h.a.t;

import android.content.SharedPreferences;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RxBus;

/**
 * The target is TradeUrlDialog, and each method sets one field directly and accepts null. The t
 * value goes into imageLoader and UserManager into userRepository.
 */
public final class ItemFragmentInjector implements c1.a<TradeUrlDialog> {
    public static void injectSession(TradeUrlDialog instance, ApiService retrofitSession) {
        instance.apiService = retrofitSession;
    }

    public static void injectDispatcher(TradeUrlDialog instance, t picasso) {
        instance.imageLoader = picasso;
    }

    public static void injectUser(TradeUrlDialog instance, UserManager userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectRepository(TradeUrlDialog instance, RxBus repository) {
        instance.rxBus = repository;
    }

    public static void injectPreferences(TradeUrlDialog instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }
}
