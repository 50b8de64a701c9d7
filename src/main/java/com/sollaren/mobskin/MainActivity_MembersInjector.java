/*
 * Writes MainActivity's four injected fields, either all at once through injectMembers using the
 * providers it holds, or one at a time through the static methods, which is how AppComponentImpl
 * uses it. The static methods assign the fields directly, so those fields must stay visible to
 * this package for the class to compile.
 */
package com.sollaren.mobskin;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.sollaren.mobskin.config.ApiService;
import com.sollaren.mobskin.util2.RxBus;
import com.sollaren.mobskin.user.MessagePreference;
import com.sollaren.mobskin.user.UserManager;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<MessagePreference> messagePreferenceProvider;

    private final Provider<RxBus> rxBusProvider;

    public MainActivity_MembersInjector(Provider<ApiService> apiServiceProvider,
            Provider<UserManager> userManagerProvider,
            Provider<MessagePreference> messagePreferenceProvider,
            Provider<RxBus> rxBusProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userManagerProvider = userManagerProvider;
        this.messagePreferenceProvider = messagePreferenceProvider;
        this.rxBusProvider = rxBusProvider;
    }

    /**
     * Each field gets its own provider call, so the order of these four lines only affects when
     * each provider first creates its value.
     */
    @Override
    public void injectMembers(MainActivity instance) {
        injectApiService(instance, apiServiceProvider.get());
        injectUserManager(instance, userManagerProvider.get());
        injectMessagePreference(instance, messagePreferenceProvider.get());
        injectRxBus(instance, rxBusProvider.get());
    }

    public static void injectApiService(MainActivity instance, ApiService apiService) {
        // Plain assignment with no null check; whatever the caller passes, including null, ends up
        // in the field.
        instance.apiService = apiService;
    }

    public static void injectUserManager(MainActivity instance, UserManager userManager) {
        instance.mUserManager = userManager;
    }

    public static void injectMessagePreference(MainActivity instance, MessagePreference messagePreference) {
        instance.messagePreference = messagePreference;
    }

    public static void injectRxBus(MainActivity instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }
}
