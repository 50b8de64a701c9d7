package app.ads;

import android.content.Context;

import com.seldara.android.internal.AdControllerImpl;

/**
 * Obtain instances through getInstance(); each call delegates to AdControllerImpl.getInstance().
 */
public abstract class AdController {

    public static AdController getInstance() {
        return AdControllerImpl.getInstance();
    }

    public abstract void initialize(Context appContext);

    public abstract void setConfig(PlayerConfig config);

    public abstract boolean isEnabled();

    public abstract int getLevel();

    public abstract void setListener(AdLoadListener listener);

    public abstract void removeListener(AdLoadListener listener);

    /**
     * Opens the offer wall for the player set with setConfig.
     */
    public abstract void showOfferWall(Context context);

}
