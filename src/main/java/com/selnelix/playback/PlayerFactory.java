/*
 * Builds playback controllers, download managers and playback presenters from one context.
 * createPlayer returns a CastPlayer when casting. Otherwise it gathers the services, a loader and
 * mapper for the start mode, an ad config provider and a playback starter, and passes them to
 * createConfiguredPlayer, which subclasses implement. The shared subscriptions wrapper goes only
 * to the configured player.
 */
package com.selnelix.playback;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.ReactApplicationContext;
import com.selnelix.NowTVApp;
import com.selnelix.ads.config.AdConfigProvider;
import com.selnelix.analytics.downloads.DownloadsAnalytics;
import com.selnelix.common.DisposableWrapper;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.domain.AppSettings;
import com.selnelix.domain.download.DownloadListener;
import com.selnelix.domain.download.DownloadManager;
import com.selnelix.domain.download.DownloadRequest;
import com.selnelix.downloads.DownloadPlayoutController;
import com.selnelix.player.playback.PlaybackPresenterImpl;
import com.selnelix.player.playback.controller.PlaybackController;
import com.selnelix.player.playback.presenter.PlaybackDependencies;
import com.selnelix.player.playback.presenter.PlaybackPresenter;
import com.selnelix.player.sps.OvpPayloadManager;
import com.selnelix.player.sps.SpsService;
import com.selnelix.player.sps.request.SpsBasePayloadRequestHandler;
import com.selnelix.player.sps.request.StreamTypes;
import com.selnelix.player.sps.request.mapper.StreamRequestMapper;
import com.selnelix.player.starter.CdnSelector;
import com.selnelix.player.starter.PlaybackStarter;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.selnelix.util.AppPreferences;
import com.selnelix.util.ContextChecker;
import com.selnelix.util.ContextUtils;
import com.selnelix.util.ParentalPinLockChecker;
import com.selnelix.view.activity.PlayerActivity2;

import eu.sky.atlas.prod.es.R;

public abstract class PlayerFactory {

    private Context context;
    private DisposableWrapper subscriptions;

    public PlayerFactory(Context context, DisposableWrapper subscriptions) {
        this.context = context;
        this.subscriptions = subscriptions;
    }

    /**
     * callback is used as the PlaybackCallbacks of whichever controller is built.
     */
    public PlaybackController createPlayer(boolean isCasting,
                                           VideoType startMode,
                                           PlaybackPrepModel playbackPrepModel,
                                           PlayerActivity2 callback,
                                           String customReceiverId) {
        AppSettings appConfig = NowTVApp.get(context.getApplicationContext()).getConfigProvider().getAppSettings();
        // The context must resolve to a ReactApplicationContext, or the cast throws
        // ClassCastException.
        RNRequestDispatcherModule requestDispatcher = new RNRequestDispatcherModule((ReactApplicationContext) ContextUtils.getReactContext(context));

        if (isCasting) {
            ContextChecker contextChecker = new ContextChecker(context);
            // Private preferences under shared_preference_key, where CastPlayer reads the language
            // and chromecastSoundQuality keys.
            SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.shared_preference_key), Context.MODE_PRIVATE);
            AppPreferences appPreferences = new AppPreferences(context);

            // AppPreferences fills CastPlayer's AppComponent parameter, supplying its login state
            // and session ids.
            return new CastPlayer(context.getApplicationContext(),
                                  callback,
                                  preferences,
                                  appPreferences,
                                  contextChecker,
                                  appConfig,
                                  requestDispatcher,
                                  customReceiverId);
        } else {

            NowTVApp nowTVApp = NowTVApp.get(context.getApplicationContext());
            // The loader and mapper are both chosen by startMode, so they match the stream type
            // requested.
            return createConfiguredPlayer(nowTVApp.getSpsComponent().getSpsService(),
                                          nowTVApp.getSpsComponent().getOvpPayloadManager(),
                                          StreamTypes.createLoader(startMode),
                                          requestDispatcher,
                                          callback,
                                          new AdConfigProvider(context),
                                          playbackPrepModel,
                                          appConfig,
                                          StreamTypes.createMapper(startMode),
                                          createPlaybackStarter(requestDispatcher),
                                          subscriptions);

        }
    }

    protected PlaybackStarter createPlaybackStarter(RNRequestDispatcherModule requestDispatcher) {
        // Default starter; subclasses can override this hook to supply another.
        return new CdnSelector(requestDispatcher);
    }

    public DownloadManager createDownloadManager(final DownloadRequest downloadRequest,
                                                 final DownloadListener downloadListener) {
        // A new controller with fresh preferences and analytics is created on each call.
        return new DownloadPlayoutController(downloadRequest,
                                             downloadListener,
                                             new AppPreferences(context),
                                             new DownloadsAnalytics(context));
    }

    public PlaybackPresenter createPlaybackPresenter(final PlaybackDependencies playbackDependencies) {
        // Creates a presenter with a pin lock checker bound to this factory's context.
        final ParentalPinLockChecker lockChecker = new ParentalPinLockChecker(context);
        return new PlaybackPresenterImpl(lockChecker, playbackDependencies);
    }

    protected abstract PlaybackController createConfiguredPlayer(SpsService userService,
                                                                 OvpPayloadManager spsService,
                                                                 SpsBasePayloadRequestHandler loader,
                                                                 RNRequestDispatcherModule requestDispatcher,
                                                                 PlayerActivity2 callback,
                                                                 AdConfigProvider adConfigProvider,
                                                                 PlaybackPrepModel playbackPrepModel,
                                                                 AppSettings appConfig,
                                                                 StreamRequestMapper streamRequestMapper,
                                                                 PlaybackStarter playbackStarter,
                                                                 DisposableWrapper subscriptions);
}
