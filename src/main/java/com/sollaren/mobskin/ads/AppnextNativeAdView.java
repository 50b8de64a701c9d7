package com.sollaren.mobskin.ads;

import android.widget.LinearLayout;

public class AppnextNativeAdView extends LinearLayout {

    /**
     * Protected, so only this package or subclasses can construct it; passes a null Context.
     */
    protected AppnextNativeAdView() {
        super(null);
    }
}
