// Stand-in for com.tapjoy.Tapjoy (Tapjoy SDK, not served here). There is no Tapjoy server to reach:
// connect reports a failure to its listener on the main thread, as on a device without network.
// The user id is kept; the activity start/stop calls have nothing to track.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public final class Tapjoy {

    private static String userId;

    private Tapjoy() {
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> connectFlags,
            final TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onConnectFailure();
            }
        });
    }

    public static synchronized void setUserID(String id) {
        userId = id;
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }
}
