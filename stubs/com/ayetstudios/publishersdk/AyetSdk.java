// Stand-in for com.ayetstudios.publishersdk.AyetSdk (ayeT-Studios publisher SDK, not served here).
// The real init registers the user with ayeT's server; with no server to reach it never completes,
// so isInitialized stays false and there is no offerwall to show.
package com.ayetstudios.publishersdk;

import android.app.Application;

public final class AyetSdk {

    private static String userId;

    private AyetSdk() {
    }

    public static synchronized void init(Application application, String externalIdentifier) {
        userId = externalIdentifier;
    }

    public static boolean isInitialized() {
        return false;
    }

    public static void showOfferwall(Application application, String adslotName) {
    }
}
