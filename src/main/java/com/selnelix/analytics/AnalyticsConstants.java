package com.selnelix.analytics;

import java.util.Locale;

/**
 * Values that go into analytics paths: page sections, program types, watch modes and sections.
 * Each value is the constant's name in lower case, words split by spaces.
 */
public final class AnalyticsConstants {

    private AnalyticsConstants() {
    }

    static String textOf(Enum<?> constant) {
        return constant.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    public enum AnalyticsPageSection {
        CUE_UP, EXPLORER, LIVE_CHANNEL_SELECTOR, MORE_LIKE_THIS, PLAYER_HUD, PLAYER_HUD_NBA, POPUP, WATCH_LIST;

        public String getValue() {
            return textOf(this);
        }
    }

    public enum AnalyticsProgramType {
        LINEAR, VOD;

        public String getValue() {
            return textOf(this);
        }
    }

    public enum AnalyticsWatchMode {
        CANCEL, CONTINUE, CONTINUE_WATCHING, PLAY_AGAIN, PLAY_NEW, PLAY_RESUME, WATCH_FROM_BEGINING;

        public String getValue() {
            return textOf(this);
        }
    }

    public enum AnalyticsRecommendationSection {
        RECOMMENDATIONS;

        public String getValue() {
            return textOf(this);
        }
    }
}
