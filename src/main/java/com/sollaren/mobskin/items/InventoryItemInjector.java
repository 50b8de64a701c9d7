package com.sollaren.mobskin.items;

import android.content.SharedPreferences;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.PreferenceHolder;
import com.sollaren.mobskin.util2.RxBus;

/**
 * The target is ItemsFragment, and fields are assigned straight from the arguments.
 * PreferenceHolder goes into cacheStore and RxBus into itemRepository.
 */
public final class InventoryItemInjector implements c1.a<ItemsFragment> {
    public static void injectSession(ItemsFragment instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectHelper(ItemsFragment instance, PreferenceHolder holder) {
        instance.cacheStore = holder;
    }

    public static void injectUser(ItemsFragment instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    public static void injectRepository(ItemsFragment instance, RxBus repository) {
        instance.itemRepository = repository;
    }

    public static void injectPreferences(ItemsFragment instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }
}
