/*
 * Gives a ShareFacebookDialog its API service. injectMembers takes one value from the provider
 * each time it runs and assigns it, unchecked, to the dialog's apiService field.
 */
package com.sollaren.mobskin.earn;

import com.sollaren.mobskin.config.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareFacebookDialogInjector implements MembersInjector<ShareFacebookDialog> {
    private final Provider<ApiService> apiServiceProvider;

    public ShareFacebookDialogInjector(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(ShareFacebookDialog instance) {
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectApiService(ShareFacebookDialog instance, ApiService apiService) {
        instance.apiService = apiService;
    }
}
