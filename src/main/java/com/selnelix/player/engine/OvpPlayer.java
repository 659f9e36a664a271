package com.selnelix.player.engine;

import android.content.Context;

import com.selnelix.ads.config.AdConfigProvider;
import com.selnelix.player.legacy.ads.manager.LegacyAdsManager;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackController;

/**
 * The OVP player: the core player that plays OVP streams, with its Conviva tracking, its subtitle
 * choice and the legacy (AdSmart) ads of its streams.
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

    public PlaybackController getPlaybackController() {
        return playbackController;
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

    /**
     * The ads manager of this player's stream, under the AdSmart settings of the given config.
     *
     * @param inFallback true while the player plays the fallback stream, which carries no ads
     */
    public LegacyAdsManager createLegacyAdsManager(AdConfigProvider adsConfig, boolean inFallback, String deviceId) {
        return new LegacyAdsManager(adsConfig.getAdSmartConfig(), inFallback, deviceId);
    }
}
