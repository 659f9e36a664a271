package com.selnelix.player.session;

import android.view.View;

/**
 * Sent when the player is ready to render: carries the view the player draws into, so the screen
 * can attach it.
 */
public class PlayerReadyEvent {

    private final View playbackView;

    public PlayerReadyEvent(View playbackView) {
        this.playbackView = playbackView;
    }

    public View getPlaybackView() {
        return playbackView;
    }
}
