/*
 * Receives the text reason an offer wall load reports, such as "Timeout".
 */
package app.offerwall.callback;

public interface ErrorCallback {
    void onError(String error);
}
