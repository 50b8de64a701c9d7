package com.sollaren.mobskin.earn;

import com.sollaren.mobskin.config.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareFacebookDialogInjector implements MembersInjector<ShareFacebookDialog> {
    private final Provider<ApiService> shareClientProvider;

    public ShareFacebookDialogInjector(Provider<ApiService> shareClientProvider) {
        this.shareClientProvider = shareClientProvider;
    }

    @Override
    public void injectMembers(ShareFacebookDialog instance) {
        injectDependency(instance, shareClientProvider.get());
    }

    /**
     * The ApiService is kept on the dialog as shareClient.
     */
    public static void injectDependency(ShareFacebookDialog instance, ApiService shareClient) {
        instance.shareClient = shareClient;
    }
}
