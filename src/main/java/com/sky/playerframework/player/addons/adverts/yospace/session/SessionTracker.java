package com.sky.playerframework.player.addons.adverts.yospace.session;

import com.sky.playerframework.player.coreplayer.api.player.PlaybackState;
import com.sky.playerframework.player.coreplayer.api.player.PlayerEvent;
import com.yospace.android.hls.analytic.SessionLive;

/**
 * Hands a live session what the player does: its state changes and the timed metadata of the
 * stream, from which the session reads its advert breaks.
 */
public class SessionTracker {

    private SessionLive session;

    public void start(SessionLive session) {
        this.session = session;
    }

    public void onPlayerStateChanged(PlaybackState state) {
        if (session != null) {
            session.onPlayerStateChanged(state.name());
        }
    }

    public void onPlayerEvent(PlayerEvent event) {
        if (session != null && !event.getTimedMetadata().isEmpty()) {
            session.onTimedMetadata(event.getTimedMetadata());
        }
    }
}
