package com.selnelix.corecomponents.util;

import android.content.Context;

import eu.sky.atlas.prod.es.R;

/**
 * Sizes that depend on the screen.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * On phones the channel selection takes the lower half of the screen, never less than its
     * tablet height.
     */
    public static int getChannelSelectionHeight(Context context) {
        int half = context.getResources().getDisplayMetrics().heightPixels / 2;
        return Math.max(half, context.getResources().getDimensionPixelSize(R.dimen.live_channel_selection_height));
    }
}
