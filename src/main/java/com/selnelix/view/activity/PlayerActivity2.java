package com.selnelix.view.activity;

import com.selnelix.player.playback.controller.PlaybackCallbacks;

/**
 * The screen a PlayerFactory's controller reports to while it prepares playback.
 */
public interface PlayerActivity2 extends PlaybackCallbacks {
}
