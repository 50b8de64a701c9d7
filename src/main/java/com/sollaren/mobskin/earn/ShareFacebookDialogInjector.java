package com.sollaren.mobskin.earn;

import com.sollaren.mobskin.config.ApiService;

public final class ShareFacebookDialogInjector implements c1.a<ShareFacebookDialog> {

    /**
     * The ApiService is kept on the dialog as shareClient.
     */
    public static void injectDependency(ShareFacebookDialog instance, ApiService shareClient) {
        instance.shareClient = shareClient;
    }
}
