package com.selnelix.player.engine;

import android.content.Context;

import com.sky.playerframework.player.coreplayer.api.player.PlaybackController;

/**
 * The OVP player: the core player that plays OVP streams, with its Conviva tracking and its
 * subtitle choice.
 */
public class OvpPlayer implements Player {

    private final Context context;
    private final PlaybackController playbackController;
    private PlayerTrackingController trackingController;
    private String subtitleLanguage;

    public OvpPlayer(Context context, PlaybackController playbackController) {
        this.context = context.getApplicationContext();
        this.playbackController = playbackController;
    }

    @Override
    public synchronized PlayerTrackingController getPlayerTrackingController() {
        if (trackingController == null) {
            trackingController = new PlayerTrackingController(context, playbackController);
        }
        return trackingController;
    }

    @Override
    public void setSubtitleLanguage(String languageCode) {
        subtitleLanguage = languageCode;
    }

    /**
     * The language of the subtitles shown, or null while they are off.
     */
    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }
}
