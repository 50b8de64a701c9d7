// Stand-in for com.tapjoy.TJError (Tapjoy SDK, not served here): the error a placement request
// reports.
package com.tapjoy;

public class TJError {

    public final int code;

    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
