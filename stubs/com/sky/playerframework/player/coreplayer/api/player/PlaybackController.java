// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer; plain Java, no media decoding.
package com.sky.playerframework.player.coreplayer.api.player;

import com.sky.playerframework.player.coreplayer.PlayerEventListener;

import java.util.Map;

/** Commands the app gives the player. */
public interface PlaybackController {
    void play(PlaybackParams playbackParams);
    void pause();
    void resume();
    void seekTo(long positionMillis);
    void stop();
    PlaybackState getPlaybackState();
    long getCurrentContentPositionInMilliseconds();
    long getCurrentContentDurationInMilliseconds();
    void addPlayerListener(PlayerListener listener);
    void removePlayerListener(PlayerListener listener);
    /** An add-on's event for the player's event listeners (a stream failover). */
    void reportEvent(Map<String, Object> eventData);
    void addEventListener(PlayerEventListener listener);
    void removeEventListener(PlayerEventListener listener);
}
