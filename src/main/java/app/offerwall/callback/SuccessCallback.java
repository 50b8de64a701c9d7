/*
 * Called without arguments when an offer wall load reports success.
 */
package app.offerwall.callback;

public interface SuccessCallback {
    void onSuccess();
}
