/*
 * Supplies PlayerFactory with the controller for playback on this device. The factory passes every
 * dependency it receives straight into a new LocalPlaybackPresenter.
 */
package com.selnelix.playback;

import android.content.Context;

import com.selnelix.ads.config.AdConfigProvider;
import com.selnelix.common.DisposableWrapper;
import com.selnelix.domain.AppSettings;
import com.selnelix.player.playback.controller.PlaybackController;
import com.selnelix.player.sps.OvpPayloadManager;
import com.selnelix.player.sps.SpsService;
import com.selnelix.player.sps.request.SpsBasePayloadRequestHandler;
import com.selnelix.player.sps.request.mapper.StreamRequestMapper;
import com.selnelix.player.starter.PlaybackStarter;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.selnelix.view.activity.PlayerActivity2;

/**
 * Builds the controller that prepares playback on this device (LocalPlaybackPresenter).
 */
public class LocalPlayerFactory extends PlayerFactory {

    /**
     * Context and subscriptions are only forwarded to PlayerFactory, which holds them.
     */
    public LocalPlayerFactory(Context context, DisposableWrapper subscriptions) {
        super(context, subscriptions);
    }

    /**
     * A new presenter is made on every call, and nothing is cached here.
     */
    @Override
    protected PlaybackController createConfiguredPlayer(SpsService userService,
                                                        OvpPayloadManager spsService,
                                                        SpsBasePayloadRequestHandler loader,
                                                        RNRequestDispatcherModule requestDispatcher,
                                                        PlayerActivity2 callback,
                                                        AdConfigProvider adConfigProvider,
                                                        PlaybackPrepModel playbackPrepModel,
                                                        AppSettings appConfig,
                                                        StreamRequestMapper streamRequestMapper,
                                                        PlaybackStarter playbackStarter,
                                                        DisposableWrapper subscriptions) {
        // The PlayerActivity2 callback is passed where the presenter expects its
        // PlaybackCallbacks. The activity therefore receives startPlayer, along with the params
        // and the resume-prompt flag.
        return new LocalPlaybackPresenter(userService, spsService, loader, requestDispatcher, callback, adConfigProvider,
                                          playbackPrepModel, appConfig, streamRequestMapper, playbackStarter, subscriptions);
    }
}
