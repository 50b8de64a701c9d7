package com.sollaren.mobskin.ads;

import android.content.Context;

import app.ads.AdController;

/**
 * Starts the ad SDK with the application context once, when the application is created.
 */
public final class AdsInitializer {

    /**
     * Not instantiable; only the static call is used.
     */
    private AdsInitializer() {
    }

    public static void initialize(Context context) {
        // The controller receives the context as passed here.
        AdController.getInstance().initialize(context);
    }
}
