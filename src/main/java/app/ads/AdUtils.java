/*
 * Static methods accepting an AdLoadListener, one also taking an integer request id.
 */
package app.ads;

public final class AdUtils {

    public static void attachListener(AdLoadListener listener) {
    }

    public static void attachListenerWithId(AdLoadListener listener, int requestId) {
    }
}
