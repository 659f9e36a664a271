// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer; plain Java, no media decoding.
package com.sky.playerframework.player.coreplayer.api.player;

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
}
