package com.selnelix.analytics;

/**
 * Values reported with next-best-action events: the menu selected, a content tile clicked in it.
 */
public enum NbaEvent {
    VALUE_NBA_SELECT, VALUE_NBA_CONTENT_CLICK;

    /** The value without its VALUE_ prefix, e.g. "nba select". */
    public String getValue() {
        return AnalyticsConstants.textOf(this).substring("value ".length());
    }
}
