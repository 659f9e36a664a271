/*
 * Declares the calls between the player and an advert add-on. The player hands over playback
 * params to be resolved before it plays, then reports state, position, errors, events, clicks and
 * closing. It can also ask whether adverts are playing and what the current params are.
 */
package com.sky.playerframework.player.addons.adverts.core;

import com.sky.playerframework.player.coreplayer.api.player.PlaybackErrorCode;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackParams;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackState;
import com.sky.playerframework.player.coreplayer.api.player.PlayerEvent;

/**
 * What the player tells an advert add-on and asks of it.
 */
public interface AdvertLoader {
    void prepareAdvert(OttPlaybackParams params, AdvertCallback callback);

    void onPlaybackStateChanged(PlaybackState playerState);

    void onPlaybackPosition(int currentContentPosition);

    void onPlaybackClosed();

    void onPlayerError(PlaybackErrorCode playerError);

    void onPlayerEvent(PlayerEvent event);

    boolean isPlayingAds();

    void onAdvertClicked();

    void clear();

    PlaybackParams getPlaybackParams();
}
