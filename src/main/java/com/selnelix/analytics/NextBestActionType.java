package com.selnelix.analytics;

import com.selnelix.analytics.AnalyticsConstants.AnalyticsPageSection;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen;

/**
 * The next-best-action menus of the player: their place in the menu, the page section they open
 * and the action reported when content is picked in them.
 */
public enum NextBestActionType {
    MORE_LIKE_THIS(1, AnalyticsPageSection.MORE_LIKE_THIS, AnalyticsAction.MORE_LIKE_THIS_CONTENT_CLICK),
    CHANNELS(2, AnalyticsPageSection.LIVE_CHANNEL_SELECTOR, AnalyticsAction.LIVE_PLAYER_CHANGE_CHANNEL);

    private final int position;
    private final AnalyticsPageSection pageSection;
    private final AnalyticsAction nbaAction;

    NextBestActionType(int position, AnalyticsPageSection pageSection, AnalyticsAction nbaAction) {
        this.position = position;
        this.pageSection = pageSection;
        this.nbaAction = nbaAction;
    }

    public String firstSegment() {
        return AnalyticsScreen.PLAYER_HUD.getValue();
    }

    public String secondSegment() {
        return String.valueOf(position);
    }

    public String thirdSegment() {
        return pageSection.getValue();
    }

    public AnalyticsPageSection pageSection() {
        return pageSection;
    }

    /** Reported when the menu is opened. */
    public AnalyticsAction clickAction() {
        return AnalyticsAction.CLICK;
    }

    /** Reported when content is picked in the menu. */
    public AnalyticsAction nbaAction() {
        return nbaAction;
    }
}
