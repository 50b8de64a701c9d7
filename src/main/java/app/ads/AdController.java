package app.ads;

import android.content.Context;

import com.seldara.android.internal.d0;

/**
 * Obtain instances through getInstance(); each call delegates to d0.G().
 */
public abstract class AdController {

    public static AdController getInstance() {
        return d0.G();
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
