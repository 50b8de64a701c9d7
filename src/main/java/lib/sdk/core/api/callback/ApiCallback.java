package lib.sdk.core.api.callback;

/**
 * Answer of an ApiClient request: the HTTP status code and the response body.
 */
public interface ApiCallback {
    /**
     * Called for status 400 and above. Here the response is the error body as a String.
     */
    void onFailure(int statusCode, Object response);

    /**
     * The response type depends on the request: a String body, or a list of transactions for
     * history.
     */
    void onSuccess(int statusCode, Object response);
}
