package com.sollaren.mobskin.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The layout manager of the horizontal card lists (giveaways, random-winner games).
 */
public class HorizontalLayoutManager extends LinearLayoutManager {

    /**
     * Orientation and direction are passed through unchanged.
     */
    public HorizontalLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
