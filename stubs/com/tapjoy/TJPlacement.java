// Stand-in for com.tapjoy.TJPlacement (Tapjoy SDK, not served here). No offer or video content
// exists here: requestContent reports a failure to the listener on the main thread, as Tapjoy does
// when it could not connect, so showContent has nothing to show.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TJPlacement {

    private final String placementName;

    private final TJPlacementListener listener;

    public TJPlacement(Context context, String placementName, TJPlacementListener listener) {
        this.placementName = placementName;
        this.listener = listener;
    }

    public void requestContent() {
        final TJError error = new TJError(0, "Tapjoy is not connected; placement " + placementName + " has no content");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRequestFailure(this, error);
            }
        });
    }

    /**
     * Empty here; Tapjoy itself shows loaded content, firing onContentShow.
     */
    public void showContent() {
    }
}
