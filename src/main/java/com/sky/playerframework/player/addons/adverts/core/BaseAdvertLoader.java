/*
 * An add-on that does nothing about adverts. initialise and every notification are ignored,
 * prepareAdvert hands the given params straight back, and the add-on never reports adverts playing
 * and holds no params of its own.
 */
package com.sky.playerframework.player.addons.adverts.core;

import com.sky.playerframework.player.coreplayer.api.player.PlaybackController;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackErrorCode;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackParams;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackState;
import com.sky.playerframework.player.coreplayer.api.player.PlayerEvent;

/**
 * The add-on of a session without adverts: the params are handed back at once as they are.
 */
public class BaseAdvertLoader implements AdvertAddOn<AdvertConfig> {

    /**
     * Returns a new instance on each call. The raw AdvertAddOn type lets the result stand in for
     * whatever config type the caller expects.
     */
    public static AdvertAddOn noOp() {
        return new BaseAdvertLoader();
    }

    @Override
    public void initialise(AdvertConfig config, PlaybackController playbackController, AdvertView advertView,
                           long currentPosition, String contentId, AdvertConfigSource advertStore) {
    }

    @Override
    public void prepareAdvert(OttPlaybackParams params, AdvertCallback callback) {
        // The params are resolved synchronously, so the caller's callback runs before
        // prepareAdvert returns.
        callback.onAdvertsResolved(params);
    }

    @Override
    public void onPlaybackStateChanged(PlaybackState playerState) {
    }

    @Override
    public void onPlaybackPosition(int currentContentPosition) {
    }

    @Override
    public void onPlaybackClosed() {
    }

    @Override
    public void onPlayerError(PlaybackErrorCode playerError) {
    }

    @Override
    public void onPlayerEvent(PlayerEvent event) {
    }

    @Override
    public boolean isPlayingAds() {
        return false;
    }

    @Override
    public void onAdvertClicked() {
    }

    @Override
    public void clear() {
    }

    @Override
    public PlaybackParams getPlaybackParams() {
        // Null rather than the params given to prepareAdvert, since none are kept.
        return null;
    }
}
