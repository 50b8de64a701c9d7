// Stand-in for the native banner ad view: no ad network is reached here, so the view stays empty
// and hidden. It keeps the members the screens call and the ones the component injects.
package com.sollaren.mobskin.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.squareup.picasso.Picasso;

public class FacebookNativeBannerView extends FrameLayout {

    /**
     * Package-private so the members injector in this package can set it directly.
     */
    Picasso picasso;

    SharedPreferences sharedPreferences;

    public FacebookNativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden from construction, so the layout gives the banner no space even before loadAd is
        // called.
        setVisibility(GONE);
    }

    /**
     * Nothing to switch: the stand-in never shows an ad.
     */
    public void setAdsEnabled(Boolean enabled) {
    }

    /**
     * No ad is ever served to this stand-in, so the banner stays hidden whatever is asked.
     */
    public void loadAd(Boolean show) {
        setVisibility(GONE);
    }
}
