package app.resources;

import com.sollaren.skinlion.android.R;

/**
 * Layout resource ids of the offer wall screen.
 */
public final class ResourceIds {

    public static final int layoutOfferwall = R.layout.activity_offerwall_web_view_adgate;
    public static final int layoutProgress = R.layout.progress_dialog;
}
