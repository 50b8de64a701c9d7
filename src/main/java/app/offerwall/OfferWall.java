/*
 * Loads a web offer wall into a shared static WebView and reports through the caller's success and
 * error callbacks whether it loaded. show() must run first: it builds the URL with UrlBuilder and
 * configures the view. Its WebView client then reads the outcome from the page's URL fragment or
 * from load errors, while a delayed task times the load out. The finished flag is shared between
 * those callbacks and the timeout. launch() then opens AdgateWebViewActivity for the view already
 * created and hands it the close callback.
 */
package app.offerwall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.offerwall.callback.ErrorCallback;
import app.offerwall.callback.SuccessCallback;
import app.util.Logger;

import com.adgatemedia.sdk.activities.AdgateWebViewActivity;

import java.util.HashMap;

public class OfferWall {

    /**
     * Created on the first getInstance() call and kept in this static field from then on.
     */
    private static OfferWall instance;

    /**
     * Public and static, so the view is reachable beyond this instance; show() destroys and
     * replaces it, the timeout destroys and nulls it, and launch() needs it non-null.
     */
    public static WebView offerWallView;
    /**
     * Set once an outcome is known so the timeout stays quiet; show() resets it for each new load.
     */
    private boolean finished = false;
    /**
     * Starts false and nothing in this class changes it; Logger and PermissionHelper read it
     * through isDebugMode().
     */
    private boolean debugMode = false;

    private OfferWall() {
    }

    public static OfferWall getInstance() {
        if (instance == null) {
            instance = new OfferWall();
        }
        return instance;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public void show(final Context context, final String appKey, final String userId, HashMap<String, String> extraParams, final SuccessCallback successCallback, final ErrorCallback errorCallback) {
        // Only one wall at a time: a non-null AdgateWebViewActivity.activeInstance aborts through
        // errorCallback before anything loads.
        if (AdgateWebViewActivity.activeInstance != null) {
            errorCallback.onError("Offerwall is already shown");
            return;
        }
        // The old view is destroyed before it is replaced; its pending timeout then finds a
        // different current view and does nothing.
        if (offerWallView != null) {
            offerWallView.destroy();
            offerWallView = null;
        }

        final String url = new UrlBuilder().buildUrl(appKey, userId, extraParams, context);
        Logger.logInfo("Offerwall url: " + url);

        // The JVM's default HTTP agent string becomes the WebView's user agent in place of the
        // WebView's own.
        final String userAgent = System.getProperty("http.agent");
        Log.d("AdGateMedia", "User agent: " + userAgent);

        offerWallView = new WebView(context);
        // Cache and history are wiped so each show starts a fresh page load.
        offerWallView.clearCache(true);
        offerWallView.clearHistory();
        offerWallView.getSettings().setJavaScriptEnabled(true);
        offerWallView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        offerWallView.getSettings().setDomStorageEnabled(true);
        offerWallView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        offerWallView.getSettings().setUserAgentString(userAgent);

        offerWallView.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Below KitKat the outcome comes from onPageFinished instead, so fragment updates
                // are ignored there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    return;
                }

                if (url.contains("#")) {
                    // Any fragment ends the wait, even one that leads to no callback below, so the
                    // timeout will not fire after it.
                    finished = true;
                    String[] parts = url.split("#");
                    // Example: "page#x#y" splits into three parts and "page#" into one, since
                    // split drops trailing empty strings; both return with no callback.
                    if (parts.length != 2) {
                        return;
                    }

                    // Example: fragment "loaded=true&hasOffers=false" gives loaded true and
                    // hasOffers false, and so reports "No offers".
                    String[] params = parts[1].split("&");
                    boolean loaded = false;
                    boolean hasOffers = false;
                    for (String param : params) {
                        String[] items = param.split("=");
                        // Pairs with no value or with more than one '=' are skipped, leaving both
                        // flags at false.
                        if (items.length != 2) {
                            continue;
                        }
                        // The key "loaded" matches in any case, while "hasOffers" must match
                        // exactly.
                        if ("loaded".equalsIgnoreCase(items[0])) {
                            loaded = "true".equalsIgnoreCase(items[1]);
                        }
                        if ("hasOffers".equals(items[0])) {
                            hasOffers = "true".equalsIgnoreCase(items[1]);
                        }
                    }

                    // Missing offers decides first: with neither flag true the error is "No
                    // offers", and "Loading error" comes only when offers exist but loaded is not
                    // true.
                    if (hasOffers && loaded) {
                        successCallback.onSuccess();
                    } else if (!hasOffers) {
                        errorCallback.onError("No offers");
                    } else {
                        errorCallback.onError("Loading error");
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Older versions report success as soon as any page finishes, without reading the
                // fragment.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    finished = true;
                    successCallback.onSuccess();
                }
            }

            // Older-signature error callback; it reports each error it receives, with no
            // main-frame check.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                String errorDesc = "Web view error. Error code: " + errorCode + "; description:" + description;
                Logger.logError(errorDesc);
                errorCallback.onError(errorDesc);
                finished = true;
            }

            // Fires per failing resource; only the page itself decides the load, not its images or
            // scripts.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (!request.isForMainFrame()) {
                    return;
                }
                Logger.logError("Http error");
                errorCallback.onError("Http error");
                finished = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (!request.isForMainFrame()) {
                    return;
                }
                String errorDesc = "Web view error";
                // WebResourceError's code and description getters need API 23, so older versions
                // get the generic text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    errorDesc = "Web view error. Error code: " + error.getErrorCode() + "; description: " + error.getDescription().toString();
                }
                Logger.logError(errorDesc);
                errorCallback.onError(errorDesc);
                finished = true;
            }

        });
        offerWallView.loadUrl(url);
        // Clears any outcome left from an earlier load so the timeout judges only this one.
        finished = false;
        // A load without an outcome after five minutes times out. The check acts only while the view
        // it was set for is still the current one; a later show() has its own timeout.
        final WebView loading = offerWallView;
        // The Handler binds to the calling thread's looper, so show() must run on a thread that
        // has one; the delay is 5 * 60 * 1000 = 300000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!finished && offerWallView == loading) {
                    errorCallback.onError("Timeout");
                    if (offerWallView != null) {
                        offerWallView.destroy();
                        offerWallView = null;
                    }
                }
            }
        }, 5 * 60 * 1000);
    }

    /**
     * Needs only a view created by show(), not a successful load; without a view it logs and
     * returns, and the close callback is not stored.
     */
    public void launch(final Context context, CloseCallback closeCallback) {
        if (offerWallView == null) {
            Logger.logError("Offer wall has not been loaded");
            return;
        }

        // Stored in the activity class's static pendingCloseCallback before the intent is sent.
        AdgateWebViewActivity.pendingCloseCallback.set(closeCallback);
        Intent intent = new Intent(context, AdgateWebViewActivity.class);
        context.startActivity(intent);
    }

    public interface LoadCallback {
        void onLoaded();
    }

    public interface CloseCallback {
        void onClosed();
    }
}
