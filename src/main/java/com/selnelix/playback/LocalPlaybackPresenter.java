/*
 * Prepares playback on this device by turning an SPS token answer into player params and handing
 * them to the player callbacks. onTokenResponse first stores the payload in the payload manager,
 * then calls startTokenPlayback with the inherited video metadata and mapper. startTokenPlayback
 * maps the token and payload to params, overrides their start position with the bookmark, and
 * passes them to playWithParams. playWithParams records the params as the presenter's latest and
 * decides whether the player should ask to resume.
 */
package com.selnelix.playback;

import com.selnelix.ads.config.AdConfigProvider;
import com.selnelix.common.DisposableWrapper;
import com.selnelix.domain.AppSettings;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.playback.controller.PlaybackCallbacks;
import com.selnelix.player.sps.OvpPayloadManager;
import com.selnelix.player.sps.SpsService;
import com.selnelix.player.sps.request.SpsBasePayloadRequestHandler;
import com.selnelix.player.sps.request.mapper.StreamRequestMapper;
import com.selnelix.player.starter.PlaybackStarter;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.sky.sps.api.common.SpsBaseTokenResponsePayload;
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds;

import java.util.concurrent.TimeUnit;

/**
 * Prepares playback on this device: an SPS token answer becomes the player's params (from the
 * bookmark on), kept as the latest playout data; the player is then opened, asking whether to
 * resume when the bookmark is far enough in.
 */
public class LocalPlaybackPresenter extends BasePlaybackPresenter {

    /**
     * Gives startTokenPlayback the bookmark, in seconds, that becomes the params' start position.
     */
    private final PlaybackPrepModel playbackPrepModel;

    public LocalPlaybackPresenter(SpsService userService,
                                  OvpPayloadManager spsService,
                                  SpsBasePayloadRequestHandler loader,
                                  RNRequestDispatcherModule requestDispatcher,
                                  PlaybackCallbacks playbackCallbacks,
                                  AdConfigProvider adConfigProvider,
                                  PlaybackPrepModel playbackPrepModel,
                                  AppSettings appConfig,
                                  StreamRequestMapper streamRequestMapper,
                                  PlaybackStarter playbackStarter,
                                  DisposableWrapper subscriptions) {
        super(userService, spsService, loader, requestDispatcher, playbackCallbacks, adConfigProvider, playbackPrepModel,
              appConfig, streamRequestMapper, playbackStarter, subscriptions);
        this.playbackPrepModel = playbackPrepModel;
    }

    @Override
    protected void onTokenResponse(String accountToken, SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds> payload) {
        // The payload is stored before playback starts, so anything that reads it from the payload
        // manager during startup sees this answer.
        spsService.setPayload(payload);
        // isDownload is false because this path always streams.
        startTokenPlayback(accountToken, payload, videoMetaData, false, requestDispatcher, streamRequestMapper, userService);
    }

    @Override
    protected void startTokenPlayback(String accountToken,
                                      SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds> payload,
                                      VideoMetaData videoMetaData,
                                      boolean isDownload,
                                      RNRequestDispatcherModule requestDispatcher,
                                      StreamRequestMapper streamRequestMapper,
                                      SpsService userService) {
        // The bookmark is in seconds and the play position is in milliseconds. For example, a
        // bookmark of 90 gives a play position of 90,000 ms. Every other field comes from the
        // mapper's params unchanged.
        PlayerParams playerParams = streamRequestMapper.toPlayerParams(accountToken, payload).toBuilder()
                .setPlayPosition(TimeUnit.SECONDS.toMillis(playbackPrepModel.getBookmark()))
                .build();
        playWithParams(playerParams);
    }

    @Override
    void playWithParams(PlayerParams playerParams) {
        // The params are stored through setPlayerParams before the player starts, so later calls
        // on the presenter use these params.
        setPlayerParams(playerParams);
        // The resume prompt is never shown if the user opted out of bookmarks or the content is
        // short. Otherwise it shows when either canShowResumePrompt or shouldResumeDownload
        // agrees. For example, if neither check agrees, the player starts without asking.
        boolean showResumePrompt = !isBookmarkOptedOut() && !isShortDuration(playerParams)
                && (canShowResumePrompt(playerParams) || shouldResumeDownload(playerParams));
        playbackCallbacks.startPlayer(playerParams, showResumePrompt);
    }
}
