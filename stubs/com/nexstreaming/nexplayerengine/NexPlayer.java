// Stand-in for the NexPlayer SDK engine (com.nexstreaming.nexplayerengine): a renderer without media;
// it keeps the opened stream, its state and a play-head clock. It decodes nothing, so it takes every VOD
// stream to last DEFAULT_VOD_DURATION_MS, or the seconds its URL states in a duration= query parameter
// (as the ad server's advert files do); a live stream has no end.
package com.nexstreaming.nexplayerengine;

import android.os.SystemClock;

public class NexPlayer {

    public static final int NEXPLAYER_STATE_NONE = 0;
    public static final int NEXPLAYER_STATE_CLOSED = 1;
    public static final int NEXPLAYER_STATE_STOP = 2;
    public static final int NEXPLAYER_STATE_PLAY = 3;
    public static final int NEXPLAYER_STATE_PAUSE = 4;

    public static final long DEFAULT_VOD_DURATION_MS = 60L * 60L * 1000L;

    private String url;
    private boolean live;
    private long durationMs = DEFAULT_VOD_DURATION_MS;
    private int state = NEXPLAYER_STATE_NONE;
    private long positionMs;
    private long playStartedAt;

    /** Opens a stream; a null or empty url fails with -1. */
    public int open(String url, boolean live) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        this.live = live;
        java.util.regex.Matcher duration = java.util.regex.Pattern.compile("[?&]duration=(\\d+)").matcher(url);
        durationMs = duration.find() ? Long.parseLong(duration.group(1)) * 1000L : DEFAULT_VOD_DURATION_MS;
        positionMs = 0;
        state = NEXPLAYER_STATE_STOP;
        return 0;
    }

    public int start(long startMs) {
        if (state == NEXPLAYER_STATE_NONE || state == NEXPLAYER_STATE_CLOSED) {
            return -1;
        }
        positionMs = clamp(startMs);
        playStartedAt = SystemClock.uptimeMillis();
        state = NEXPLAYER_STATE_PLAY;
        return 0;
    }

    public int pause() {
        if (state != NEXPLAYER_STATE_PLAY) {
            return -1;
        }
        positionMs = getCurrentPosition();
        state = NEXPLAYER_STATE_PAUSE;
        return 0;
    }

    public int resume() {
        if (state != NEXPLAYER_STATE_PAUSE) {
            return -1;
        }
        playStartedAt = SystemClock.uptimeMillis();
        state = NEXPLAYER_STATE_PLAY;
        return 0;
    }

    public int seek(long ms) {
        if (state != NEXPLAYER_STATE_PLAY && state != NEXPLAYER_STATE_PAUSE) {
            return -1;
        }
        positionMs = clamp(ms);
        playStartedAt = SystemClock.uptimeMillis();
        return 0;
    }

    public int stop() {
        positionMs = getCurrentPosition();
        state = NEXPLAYER_STATE_STOP;
        return 0;
    }

    public int close() {
        url = null;
        positionMs = 0;
        state = NEXPLAYER_STATE_CLOSED;
        return 0;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    /** The play head: the position at the last command plus the time played since. */
    public long getCurrentPosition() {
        if (state != NEXPLAYER_STATE_PLAY) {
            return positionMs;
        }
        return clamp(positionMs + SystemClock.uptimeMillis() - playStartedAt);
    }

    /** 0 for a live stream. */
    public long getDuration() {
        return live ? 0 : durationMs;
    }

    private long clamp(long ms) {
        long max = getDuration();
        return Math.max(0, max > 0 ? Math.min(ms, max) : ms);
    }
}
