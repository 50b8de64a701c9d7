// Stand-in for com.fyber.requesters.OfferWallRequester (Fyber SDK, not served here). No offer wall
// can be fetched here: request reports a connection error to the callback on the main thread, as
// on a device without network.
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class OfferWallRequester {

    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    public void request(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onRequestError(RequestError.CONNECTION_ERROR));
    }
}
