/*
 * Reports one playback at a time to Conviva. startSession gets the Conviva manager, opens a
 * session from the video's metadata and attaches the playback controller. The stream URL, tag and
 * seek calls then feed that session until endSession cleans it up. The conviva field is the only
 * session state.
 */
package com.selnelix.player.engine;

import android.content.Context;

import com.selnelix.player.legacy.mapper.ConvivaAnalyticsDataMapper;
import com.selnelix.player.legacy.mapper.ConvivaAnalyticsDataMapperImpl;
import com.selnelix.player.legacy.module.ConvivaModule;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.session.TrackingController;
import com.sky.playerframework.player.addons.analytics.conviva.ConvivaAnalytics;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackController;

/**
 * The player's Conviva tracking: one Conviva session per playback, attached to the player that
 * plays it. Calls outside a session are dropped.
 */
public class PlayerTrackingController implements TrackingController {

    static final String TAG_CHANNEL_NAME = "channelname";
    static final String TAG_MEDIA_URL = "mediaurl";
    static final String TAG_LIVE = "live";

    private final Context context;
    private final PlaybackController playbackController;
    private final ConvivaAnalyticsDataMapper dataMapper = new ConvivaAnalyticsDataMapperImpl();
    private ConvivaAnalytics conviva;

    public PlayerTrackingController(Context context, PlaybackController playbackController) {
        this.context = context.getApplicationContext();
        this.playbackController = playbackController;
    }

    @Override
    public void startSession(VideoMetaData videoMetaData, String analyticsId) {
        // Ending first keeps a single session open: a second start cleans up the previous session
        // before it creates the next one.
        endSession();
        conviva = ConvivaModule.INSTANCE.getConvivaManager(context);
        // Without a Conviva manager the field stays null, so every later report does nothing until
        // the next startSession.
        if (conviva != null) {
            conviva.createSession(dataMapper.convert(analyticsId, videoMetaData));
            conviva.attachStreamer(playbackController);
        }
    }

    @Override
    public void onStreamUrl(String streamUrl) {
        // A null URL is skipped and leaves the stream URL that Conviva already has in place.
        if (conviva != null && streamUrl != null) {
            conviva.updateStreamUrl(streamUrl);
        }
    }

    @Override
    public void onVideoOpened(String mediaUrl, boolean isLinear) {
        if (conviva != null) {
            conviva.addTag(TAG_MEDIA_URL, mediaUrl);
            // isLinear goes out as the text "true" or "false".
            conviva.addTag(TAG_LIVE, String.valueOf(isLinear));
        }
    }

    @Override
    public void onScrubStart(int positionMillis) {
        if (conviva != null) {
            conviva.setSeekStart(positionMillis);
        }
    }

    @Override
    public void onScrubEnd() {
        if (conviva != null) {
            conviva.setSeekEnd();
        }
    }

    @Override
    public void onTitleChanged(String channelName) {
        if (conviva != null) {
            conviva.addTag(TAG_CHANNEL_NAME, channelName);
        }
    }

    @Override
    public void endSession() {
        if (conviva != null) {
            conviva.cleanupSession();
            // Clearing the field makes a repeated endSession, and any report after it, do nothing.
            conviva = null;
        }
    }
}
