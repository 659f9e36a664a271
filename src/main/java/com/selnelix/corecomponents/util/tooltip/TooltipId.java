/*
 * Lists the tooltips the app can show, tying each to the string resource the tooltip manager sets
 * as its text.
 */
package com.selnelix.corecomponents.util.tooltip;

import eu.sky.atlas.prod.es.R;

/**
 * The app's tooltips, each with its text.
 */
public enum TooltipId {
    DOWNLOAD_ONBOARDING(R.string.tooltip_download_onboarding);

    private final int textResId;

    TooltipId(int textResId) {
        this.textResId = textResId;
    }

    public int getTextResId() {
        return textResId;
    }
}
