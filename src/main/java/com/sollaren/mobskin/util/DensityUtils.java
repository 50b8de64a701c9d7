package com.sollaren.mobskin.util;

import android.content.Context;

public class DensityUtils {

    /**
     * Converts dp to whole pixels with the context's display density, rounded.
     */
    public static int dpToPx(float dp, Context context) {
        // 16 dp at density 2.625 gives 42 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
