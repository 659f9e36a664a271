/*
 * A single callback that receives everything needed to start the player once preparation is done.
 */
package com.selnelix.view.activity;

import com.selnelix.player.legacy.ads.AdSmartConfig;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;

/**
 * Opens the player once playback has been prepared.
 */
public interface PlayerLauncher {

    void openPlayer(VideoMetaData videoMetaData,
                    PlayerParams playerParams,
                    AdSmartConfig adSmartConfig,
                    String parentalPin,
                    boolean enableLandscapeLock);
}
