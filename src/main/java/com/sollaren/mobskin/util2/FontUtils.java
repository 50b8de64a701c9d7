/*
 * Loads a typeface from the app's assets by path; getTypeface calls loadTypeface and keeps no
 * cache of its own.
 */
package com.sollaren.mobskin.util2;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    public static Typeface loadTypeface(Context context, String path) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }

    public static Typeface getTypeface(Context context, String path) {
        return loadTypeface(context, path);
    }
}
