/*
 * Plays content on a Cast receiver instead of the device. play collects the language and
 * sound-quality preferences, login state, an HD feature flag, the region and the session ids. It
 * turns them into a CastMediaRequest and then a MediaInfo for the receiver id. CastManager loads
 * that media once a session is ready, and resultCallback reports the outcome to the playback
 * callbacks or the player handle. setPlayerHandle must run before play, because the content model
 * and errors go through the handle.
 */
package com.selnelix.playback;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.selnelix.NowTVApp;
import com.selnelix.cast.CastManager;
import com.selnelix.cast.error.OvpException;
import com.selnelix.cast.mediainfo.CastMediaInfoFactory;
import com.selnelix.cast.mediainfo.request.CastMediaRequest;
import com.selnelix.domain.AppSettings;
import com.selnelix.features.FeatureFlag;
import com.selnelix.player.AppComponent;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.playback.controller.PlaybackCallbacks;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.selnelix.util.ContextChecker;
import com.selnelix.util.PlayerHandle;
import com.sky.sps.api.auth.SpsUserDetailsResponsePayload;
import com.sky.sps.client.SpsCallback;

public class CastPlayer extends ParentalPinHandler {
    /**
     * Passed to the media info factory so the MediaInfo targets this receiver.
     */
    private final String receiverId;
    private Context context;
    private SharedPreferences preferences;
    /**
     * Supplies the login state, attId and uwsToken that go into the cast request.
     */
    private AppComponent sessionState;
    private ContextChecker featureFlags;
    private CastManager castManager;
    private RNRequestDispatcherModule requestDispatcher;
    private PlayerHandle playerHandle;

    CastPlayer(Context context,
               PlaybackCallbacks playbackCallbacks,
               SharedPreferences preferences,
               AppComponent appComponent,
               ContextChecker featureFlagsChecker,
               AppSettings appConfig,
               RNRequestDispatcherModule requestDispatcherModule,
               String receiverId) {
        this.context = context;
        this.playbackCallbacks = playbackCallbacks;
        this.preferences = preferences;
        this.sessionState = appComponent;
        this.featureFlags = featureFlagsChecker;
        this.appConfig = appConfig;
        this.requestDispatcher = requestDispatcherModule;
        // Obtained from CastManager.getInstance rather than passed in like the other dependencies.
        this.castManager = CastManager.getInstance(context);
        this.receiverId = receiverId;
    }

    private ResultCallback<RemoteMediaClient.MediaChannelResult> resultCallback = result -> onMediaResult(result);

    /**
     * On success, the callbacks hear that media loaded. On failure, the status and the receiver's
     * custom data are wrapped in an OvpException and sent to the player handle.
     */
    private void onMediaResult(RemoteMediaClient.MediaChannelResult result) {
        Status status = result.getStatus();
        if (!status.isSuccess()) {
            reportCastError(status, result.getCustomData());
        } else {
            playbackCallbacks.onMediaLoaded();
        }
    }

    private void reportCastError(Status status, org.json.JSONObject customData) {
        playerHandle.onError(new OvpException(status, customData));
    }

    @Override
    public void play(VideoMetaData videoMetaData, String accessToken) {
        // Missing preferences are read as empty strings rather than null.
        String selectedLanguageCode = preferences.getString("language", "");
        String audioQuality = preferences.getString("chromecastSoundQuality", "");

        boolean isUserLoggedIn = sessionState.isLoggedIn();
        boolean isHdEnabled = featureFlags.isSupported(FeatureFlag.FEATURE_PLAY_HD_ON_CHROMECAST);

        String region = appConfig.getRegion();
        String attId = sessionState.getAttId();
        String uwsToken = sessionState.getUwsToken();

        CastMediaRequest castMediaRequest = new CastMediaRequest(videoMetaData,
                                                                 accessToken,
                                                                 playerHandle.getContentModel(),
                                                                 selectedLanguageCode,
                                                                 isUserLoggedIn,
                                                                 region,
                                                                 attId,
                                                                 uwsToken,
                                                                 audioQuality);

        MediaInfo mediaInfo = CastMediaInfoFactory.createMediaInfo(context.getApplicationContext(),
                                                                   isHdEnabled,
                                                                   castMediaRequest,
                                                                   receiverId);
        // Taken from the built MediaInfo and sent back with the load request.
        final org.json.JSONObject customData = mediaInfo.getCustomData();

        // Loading waits until CastManager reports a ready session and always starts at position 0.
        // With no manager, nothing loads.
        if (castManager != null) {
            castManager.runWhenSessionReady(() -> loadMedia(mediaInfo, 0, customData));
        }
    }

    private void loadMedia(final MediaInfo mediaInfo, final int startTime, final org.json.JSONObject customData) {
        castManager.loadMedia(mediaInfo, startTime, true, customData, resultCallback);
    }

    @Override
    public void setPlayerHandle(final PlayerHandle playerHandle) {
        this.playerHandle = playerHandle;
    }

    @Override
    public void stopPlayback() {
        if (castManager != null) {
            castManager.cancelLoad();
        }
    }

    @Override
    public void checkParentalControl() {
        requestDispatcher.getParentalControl();
    }

    @Override
    public void loadUserDetails(SpsCallback<SpsUserDetailsResponsePayload> getUserDetailsCallback) {
        // Looks up the service through the application object on each call. Unlike
        // BasePlaybackPresenter, it does not touch the session's logged-in flag.
        NowTVApp.get(context)
                .getSpsComponent()
                .getSpsService()
                .getUserDetails(getUserDetailsCallback)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

}
