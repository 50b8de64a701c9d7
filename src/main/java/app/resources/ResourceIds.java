package app.resources;

/**
 * Fixed layout resource ids, held as int literals rather than R references.
 */
public final class ResourceIds {

    public static final int layoutOfferwall = 2131492916; //R.layout.activity_offerwall_web_view_adgate;
    public static final int layoutProgress = 2131492917;//R.layout.progress_dialog;
}
