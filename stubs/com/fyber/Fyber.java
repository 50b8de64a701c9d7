// Stand-in for com.fyber.Fyber (Fyber SDK, not served here): with(appId, activity).withUserId(id)
// .start() as MainActivity calls it. Only the ids are kept (the last started session); nothing is sent.
package com.fyber;

import android.app.Activity;

public final class Fyber {

    private static Fyber started;

    private final String appId;

    private String userId;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void start() {
        started = this;
    }
}
