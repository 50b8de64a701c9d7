package com.adgatemedia.sdk.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.offerwall.OfferWall;
import app.resources.ResourceIds;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Shows the WebView that OfferWall.show() preloaded; closing it runs the callback that
 * OfferWall.launch() handed over.
 */
public class AdgateWebViewActivity extends Activity {

    // The wall on screen; OfferWall.show() refuses to load while it is set.
    public static AdgateWebViewActivity activeInstance;
    /**
     * Taken with getAndSet(null) in onDestroy, so a handed-over callback runs at most once.
     */
    public static final AtomicReference<OfferWall.CloseCallback> pendingCloseCallback = new AtomicReference<>();

    private ViewGroup container;
    private Dialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;
        container = (ViewGroup) getLayoutInflater().inflate(ResourceIds.layoutOfferwall, null);
        setContentView(container);

        // Without a preloaded view there is nothing to show, so the activity closes at once.
        WebView webView = OfferWall.offerWallView;
        if (webView == null) {
            finish();
            return;
        }
        // A view can have only one parent, so addView below would throw while it is still attached
        // elsewhere.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Pages opened inside the wall show the progress dialog until they finish loading.
        progress = new Dialog(this);
        progress.setContentView(ResourceIds.layoutProgress);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The isFinishing check keeps the dialog from being shown for an activity that is
                // already going away.
                if (newProgress < 100 && !progress.isShowing() && !isFinishing()) {
                    progress.show();
                } else if (newProgress == 100 && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog's window does not outlive the activity.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // Release the preloaded view so a later launch can attach it again.
        container.removeAllViews();
        activeInstance = null;
        super.onDestroy();
        // Only a real close runs the callback. A destroy for a configuration change leaves it
        // pending for the next instance.
        if (isFinishing()) {
            OfferWall.CloseCallback closeCallback = pendingCloseCallback.getAndSet(null);
            if (closeCallback != null) {
                closeCallback.onClosed();
            }
        }
    }
}
