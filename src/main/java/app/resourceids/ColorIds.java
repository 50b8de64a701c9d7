/*
 * Republishes the SDK core's primary color resource id under two identical names.
 */
package app.resourceids;

import lib.sdk.core.R;

public final class ColorIds
{
    public static final int colorId;
    public static final int colorPrimary;

    static
    {
        colorId = R.color.colorPrimary;
        colorPrimary = colorId;
    }
}
