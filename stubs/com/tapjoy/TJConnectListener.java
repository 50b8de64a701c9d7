// Stand-in for com.tapjoy.TJConnectListener (Tapjoy SDK, not served here).
package com.tapjoy;

public interface TJConnectListener {

    void onConnectSuccess();

    void onConnectFailure();
}
