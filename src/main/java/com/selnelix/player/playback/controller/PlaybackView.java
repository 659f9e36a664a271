package com.selnelix.player.playback.controller;

import com.selnelix.player.legacy.ads.AdSmartConfig;
import com.selnelix.player.model.PlayerParams;

/**
 * What a local PlaybackController has prepared for the player.
 */
public interface PlaybackView {

    AdSmartConfig getAdSmartConfig();

    PlayerParams getPlayerParams();

    void resetBookmark();
}
