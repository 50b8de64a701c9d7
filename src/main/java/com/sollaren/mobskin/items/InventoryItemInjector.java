package com.sollaren.mobskin.items;

import android.content.SharedPreferences;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.PreferenceHolder;
import com.sollaren.mobskin.util2.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The target is ItemsFragment, and fields are assigned straight from the arguments.
 * PreferenceHolder goes into cacheStore and RxBus into itemRepository.
 */
public final class InventoryItemInjector implements MembersInjector<ItemsFragment> {
    private final Provider<PreferenceHolder> holderProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<RxBus> repositoryProvider;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public InventoryItemInjector(Provider<PreferenceHolder> holderProvider, Provider<ApiService> apiServiceProvider,
                                 Provider<RxBus> repositoryProvider, Provider<UserManager> userManagerProvider,
                                 Provider<SharedPreferences> preferencesProvider) {
        this.holderProvider = holderProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.repositoryProvider = repositoryProvider;
        this.userManagerProvider = userManagerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(ItemsFragment instance) {
        injectHelper(instance, holderProvider.get());
        injectSession(instance, apiServiceProvider.get());
        injectRepository(instance, repositoryProvider.get());
        injectUser(instance, userManagerProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    public static void injectSession(ItemsFragment instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectHelper(ItemsFragment instance, PreferenceHolder holder) {
        instance.cacheStore = holder;
    }

    public static void injectUser(ItemsFragment instance, UserManager userManager) {
        instance.mUserManager = userManager;
    }

    public static void injectRepository(ItemsFragment instance, RxBus repository) {
        instance.itemRepository = repository;
    }

    public static void injectPreferences(ItemsFragment instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }
}
