// Stand-in for the Google Cast SDK (not served by the registry): the playback status a receiver reports.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaStatus {

    public static final int PLAYER_STATE_UNKNOWN = 0;
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;
    public static final int PLAYER_STATE_LOADING = 5;

    public static final int IDLE_REASON_NONE = 0;
    public static final int IDLE_REASON_FINISHED = 1;
    public static final int IDLE_REASON_CANCELED = 2;
    public static final int IDLE_REASON_INTERRUPTED = 3;
    public static final int IDLE_REASON_ERROR = 4;

    private final MediaInfo mediaInfo;
    private final int playerState;
    private final int idleReason;
    private final JSONObject customData;
    private final MediaQueueItem loadingItem;
    private final MediaQueueItem preloadedItem;

    /**
     * The receiver's report: the current media, the player state, the idle reason, its custom
     * data, and the queue items it is loading and has preloaded (either may be null).
     */
    public MediaStatus(MediaInfo mediaInfo, int playerState, int idleReason, JSONObject customData,
                       MediaQueueItem loadingItem, MediaQueueItem preloadedItem) {
        this.mediaInfo = mediaInfo;
        this.playerState = playerState;
        this.idleReason = idleReason;
        this.customData = customData;
        this.loadingItem = loadingItem;
        this.preloadedItem = preloadedItem;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getIdleReason() {
        return idleReason;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    public MediaQueueItem getLoadingItem() {
        return loadingItem;
    }

    public MediaQueueItem getPreloadedItem() {
        return preloadedItem;
    }

    /** Same report with another player state (a play, pause or queue step). */
    public MediaStatus withPlayerState(int state, int reason) {
        return new MediaStatus(mediaInfo, state, reason, customData, loadingItem, preloadedItem);
    }
}
