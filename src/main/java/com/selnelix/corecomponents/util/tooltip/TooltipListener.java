package com.selnelix.corecomponents.util.tooltip;

/**
 * Told when a tooltip appears and goes.
 */
public interface TooltipListener {
    void onTooltipShown();

    void onTooltipHidden();
}
