/*
 * Groups the analytics enums, whose reported strings all come from textOf applied to the constant
 * name, so renaming a constant changes what is reported. The private constructor keeps the holder
 * from being instantiated.
 */
package com.selnelix.domain.analytics;

import java.util.Locale;

/**
 * The analytics contract: the keys, actions, screens and path segments that the app reports.
 * Each value is the constant's name in lower case, words split by spaces ("show title").
 */
public final class AnalyticsContract {

    private AnalyticsContract() {
    }

    /**
     * Locale.ROOT keeps lower-casing independent of the device locale. For example,
     * CUE_UP_AUTOPLAY becomes "cue up autoplay".
     */
    static String textOf(Enum<?> constant) {
        return constant.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    public enum AnalyticsKey {
        KEY_BROADCAST_INFO, KEY_CAMPAIGN, KEY_CAMPAIGN_ACTION, KEY_CHANNEL_NAME, KEY_CONTENT_ID, KEY_CUE_UP,
        KEY_DOWNLOAD_FEATURE, KEY_EPISODE_AVAILABILITY, KEY_LINK_DETAILS, KEY_NBA_CONTENT_CLICK, KEY_NBA_SELECT,
        KEY_ONLINE_STATUS, KEY_PLAYBACK_OPTION, KEY_PLAY_DURATION, KEY_PLAY_ORIGIN, KEY_PRODUCTS, KEY_PROGRAM_TYPE,
        KEY_SHORTFORM_ID, KEY_SHOW_TITLE, KEY_SUBTITLE_STATUS, KEY_TILE_CLICKED, KEY_TILE_LOADED, KEY_TRANSACTION_ID,
        KEY_VIDEO_TITLE;

        /** The key without its KEY_ prefix, e.g. "show title". */
        public String getValue() {
            // Drops the four characters of "key " from the text, so KEY_CUE_UP gives "cue up".
            // Every constant here starts with KEY_, which the substring relies on.
            return textOf(this).substring("key ".length());
        }
    }

    public enum AnalyticsAction {
        ADD_TO_WATCHLIST, CHANGE_CHANNEL, CLICK, CUE_UP_AUTOPLAY, CUE_UP_CLICK, CUE_UP_SHOWN, DOWNLOAD_PLAYOUT_CANCEL,
        DOWNLOAD_PLAYOUT_CONTINUE, KEEP_ALIVE, LIVE_PLAYER_CHANGE_CHANNEL, LIVE_PLAYER_CHANGE_CHANNEL_DISPLAYED,
        MORE_LIKE_THIS_CONTENT_CLICK, MOVIES_POP_UP_CLICK, MY_DOWNLOADS_CLICK, MY_DOWNLOADS_PLAYBACK, REMOVE_FROM_WATCHLIST,
        /**
         * Digits pass through unchanged, so SKIP_BACKWARD_10_SECONDS reports "skip backward 10
         * seconds".
         */
        SKIP_BACKWARD_10_SECONDS, SKIP_BACKWARD_CLICK, SKIP_FORWARD_10_SECONDS, SKIP_FORWARD_CLICK, SUBTITLE_OFF,
        SUBTITLE_ON;

        public String getValue() {
            return textOf(this);
        }
    }

    public enum AnalyticsScreen {
        DETAILS, MY_DOWNLOADS, PLAYER, PLAYER_HUD, RECOMMENDED;

        public String getValue() {
            return textOf(this);
        }
    }

    public enum AnalyticsSegment {
        CAMPAIGN, EPISODE, NEXT_EPISODE, SEASON;

        public String getValue() {
            return textOf(this);
        }
    }

    public enum ActionName {
        /**
         * These names overlap AnalyticsAction, so ADD_TO_WATCHLIST reports "add to watchlist" from
         * either enum.
         */
        ADD_TO_WATCHLIST, GO_TO_DOWNLOADS, REMOVE_FROM_WATCHLIST;

        public String getValue() {
            return textOf(this);
        }
    }

    public enum ActionType {
        AUTOPLAY, CLICK, DISPLAY;

        public String getValue() {
            return textOf(this);
        }
    }
}
