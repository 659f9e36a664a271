package com.sky.playerframework.player.addons.adverts.core;

import com.sky.playerframework.player.coreplayer.api.player.PlaybackController;

/**
 * An advert add-on of the player, set up for one playback session with its provider's config.
 */
public interface AdvertAddOn<C> extends AdvertLoader {
    void initialise(C config,
                    PlaybackController playbackController,
                    AdvertView advertView,
                    long currentPosition,
                    String contentId,
                    AdvertConfigSource advertStore);
}
