package com.selnelix.analytics;

import java.util.Locale;

/**
 * Builds an analytics path such as "movies:the title" or "watch list:details::add to watchlist:click".
 * A page-name path (constructed with true) is reported in lower case.
 */
public class AnalyticsPathHelper {

    static final String SEPARATOR = ":";

    private final boolean pageName;
    private final StringBuilder path = new StringBuilder();

    public AnalyticsPathHelper(boolean pageName) {
        this.pageName = pageName;
    }

    /** Adds a separator unless the path is empty or already ends with one, then the text. */
    public AnalyticsPathHelper append(String text) {
        if (path.length() > 0 && !path.toString().endsWith(SEPARATOR)) {
            path.append(SEPARATOR);
        }
        return appendValue(text);
    }

    public AnalyticsPathHelper addSegment(String text) {
        return append(text);
    }

    /** Adds the text as it is, with no separator. */
    public AnalyticsPathHelper appendValue(String text) {
        if (text != null) {
            path.append(text);
        }
        return this;
    }

    public AnalyticsPathHelper addItem(String text) {
        return appendValue(text);
    }

    public AnalyticsPathHelper addSeparator() {
        path.append(SEPARATOR);
        return this;
    }

    public AnalyticsPathHelper appendSeparator() {
        return addSeparator();
    }

    @Override
    public String toString() {
        return pageName ? path.toString().toLowerCase(Locale.ROOT) : path.toString();
    }
}
