/*
 * LinearLayout subclass whose protected constructor passes a null Context upward.
 */
package com.sollaren.mobskin.ads;

import android.widget.LinearLayout;

public class AppnextNativeAdView extends LinearLayout {

    protected AppnextNativeAdView() {
        super(null);
    }
}
