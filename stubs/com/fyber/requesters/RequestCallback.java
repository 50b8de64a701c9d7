// Stand-in for com.fyber.requesters.RequestCallback (Fyber SDK, not served here): the two callbacks
// EarnFragment implements.
package com.fyber.requesters;

import android.content.Intent;

public interface RequestCallback {

    void onRequestError(RequestError error);

    void onAdAvailable(Intent intent);
}
