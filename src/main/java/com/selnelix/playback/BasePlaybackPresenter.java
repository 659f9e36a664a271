/*
 * Runs playback on the device, as opposed to on a Cast receiver. play either builds local
 * PlayerParams for a download and passes them to the subclass's playWithParams, or starts
 * streaming. Streaming fetches shortform playout params reactively, or sends a token payload
 * request through the loader and returns the result to the subclass via onTokenResponse.
 * videoMetaData and playbackToken come from ParentalPinHandler.startPlayback, and playerParams is
 * held here for subclasses and resetBookmark. setPlayerHandle must run before streaming, because
 * the content model and all error reports go through the handle.
 */
package com.selnelix.playback;

import com.selnelix.ads.config.AdConfigProvider;
import com.selnelix.common.DisposableWrapper;
import com.selnelix.domain.content.ContentType;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.data.model.ContentModel;
import com.selnelix.domain.AppSettings;
import com.selnelix.player.legacy.ads.AdSmartConfig;
import com.selnelix.player.model.AdvertisingData;
import com.selnelix.player.model.IdType;
import com.selnelix.player.model.Location;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.PlayerSessionMetadata;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.playback.controller.PlaybackCallbacks;
import com.selnelix.player.playback.controller.PlaybackView;
import com.selnelix.player.sps.OvpPayloadManager;
import com.selnelix.player.sps.SpsService;
import com.selnelix.player.sps.request.OvpParams;
import com.selnelix.player.sps.request.SleOvpParams;
import com.selnelix.player.sps.request.SpsLinearRequest;
import com.selnelix.player.sps.request.SpsBasePayloadRequestHandler;
import com.selnelix.player.sps.request.SpsVideoPayloadRequestHandler;
import com.selnelix.player.sps.request.SpsVodRequest;
import com.selnelix.player.sps.request.mapper.StreamRequestMapper;
import com.selnelix.player.starter.PlaybackStarter;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.selnelix.util.PlayerHandle;
import com.sky.sps.api.auth.SpsUserDetailsResponsePayload;
import com.sky.sps.api.common.SpsBaseTokenResponsePayload;
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds;
import com.sky.sps.client.SpsCallback;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BasePlaybackPresenter extends ParentalPinHandler implements PlaybackView {
    /**
     * Used in two ways: play stores the web OAuth token through it, and it is also the service
     * handed to the loader and to the user-details lookup.
     */
    protected final SpsService userService;
    protected final OvpPayloadManager spsService;
    protected final RNRequestDispatcherModule requestDispatcher;
    protected final StreamRequestMapper streamRequestMapper;
    /**
     * Chosen per start mode by the factory; stopPlayback cancels it.
     */
    private final SpsBasePayloadRequestHandler loader;
    private final AdConfigProvider adConfigProvider;
    protected PlayerHandle playerHandle;
    protected PlaybackStarter playbackStarter;
    protected DisposableWrapper subscriptions;

    /**
     * Refreshed on every play call, so it stays null until the first play.
     */
    private AdSmartConfig adSmartConfig;
    /**
     * Set here for downloads or by subclasses through setPlayerParams, and rebuilt by
     * resetBookmark.
     */
    private PlayerParams playerParams;
    private PlaybackPrepModel playbackPrepModel;

    /**
     * appConfig and playbackCallbacks are fields inherited from ParentalPinHandler, so assigning
     * them here is what lets its startPlayback and onActivityResult work.
     */
    public BasePlaybackPresenter(SpsService userService,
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

        this.userService = userService;
        this.spsService = spsService;
        this.loader = loader;
        this.requestDispatcher = requestDispatcher;
        this.playbackPrepModel = playbackPrepModel;
        this.appConfig = appConfig;
        this.streamRequestMapper = streamRequestMapper;
        this.playbackStarter = playbackStarter;
        this.subscriptions = subscriptions;
        this.playbackCallbacks = playbackCallbacks;
        this.adConfigProvider = adConfigProvider;
    }

    @Override
    public void setPlayerHandle(PlayerHandle playerHandle) {
        this.playerHandle = playerHandle;
    }

    @Override
    public AdSmartConfig getAdSmartConfig() {
        return adSmartConfig;
    }

    @Override
    public PlayerParams getPlayerParams() {
        return playerParams;
    }

    protected void setPlayerParams(PlayerParams playerParams) {
        this.playerParams = playerParams;
    }

    @Override
    public void resetBookmark() {
        // With no params held yet this does nothing. Otherwise both the session bookmark and the
        // play position are set to 0 and stored as new params.
        if (this.playerParams != null) {
            PlayerSessionMetadata sessionMetadata = this.playerParams.getPlayerSessionMetadata().withBookmark(0L);
            this.playerParams = this.playerParams.toBuilder().setPlayPosition(0L).setPlayerSessionMetadata(sessionMetadata).build();
        }
    }

    @Override
    public void play(VideoMetaData videoMetaData, String accessToken) {
        // Runs before either branch, so getAdSmartConfig reflects the latest provider value on
        // every path.
        loadAdConfig();
        if (VideoType.DOWNLOADS == videoMetaData.getVideoType()) {
            // A download with a provider variant id uses PROVIDER_VARIANT_ID. When that id is
            // null, the asset id type is used instead.
            IdType idType = videoMetaData.getProviderVariantId() != null ? IdType.PROVIDER_VARIANT_ID : IdType.ASSET_ID;
            setPlayerParams(buildPlayerParams(videoMetaData, idType));
            playWithParams(playerParams);
        } else {
            // The accessToken argument is not read on this branch. Streaming requests use
            // playbackToken, which startPlayback set; here only the stored web OAuth token is
            // saved again, if one exists.
            String accessTokenFromLogin = userService.getWebOAuthToken();
            if (accessTokenFromLogin != null) {
                userService.saveWebOAuthToken(accessTokenFromLogin);
            }
            startStreaming();
        }
    }

    /**
     * The URL is the download's local path and ovpItem is false. The bookmark is stored in seconds
     * and converted to milliseconds for the play position, e.g. 90 becomes 90000.
     */
    private PlayerParams buildPlayerParams(final VideoMetaData videoMetaData, final IdType idType) {
        return PlayerParams.builder()
                .setContentId(videoMetaData.getContentId())
                .setUrl(videoMetaData.getLocalPath())
                .setVideoType(videoMetaData.getVideoType())
                .setPlayPosition(TimeUnit.SECONDS.toMillis(playbackPrepModel.getBookmark()))
                .setOvpItem(false)
                .setOvpType(idType)
                .setPlayerSessionMetadata(buildSessionMetadata(videoMetaData))
                .build();
    }

    /**
     * Arguments follow the PlayerSessionMetadata constructor order. The bookmark uses the same
     * seconds-to-milliseconds conversion as the play position, so the two agree.
     */
    private PlayerSessionMetadata buildSessionMetadata(final VideoMetaData videoMetaData) {
        return new PlayerSessionMetadata(videoMetaData.getChannelName(),
                                         videoMetaData.getDurationMillis(),
                                         TimeUnit.SECONDS.toMillis(playbackPrepModel.getBookmark()),
                                         videoMetaData.getContentType(),
                                         videoMetaData.getSeriesTitle(),
                                         videoMetaData.getGenre(),
                                         videoMetaData.getSeasonNumber(),
                                         videoMetaData.getEpisodeNumber(),
                                         videoMetaData.getGenre(),
                                         videoMetaData.getAssetId(),
                                         videoMetaData.getSeriesId(),
                                         videoMetaData.getSeasonId(),
                                         getAdvertisingData(),
                                         getLocation());
    }

    private AdvertisingData getAdvertisingData() {
        return null;
    }

    /**
     * Subclasses can override this to give the session a location; the default supplies none.
     */
    protected Location getLocation() {
        return null;
    }

    private void loadAdConfig() {
        adSmartConfig = adConfigProvider.getAdSmartConfig();
    }


    protected void startStreaming() {
        // Only the shortform content type goes through the playout use case. Every other type goes
        // through the token payload request.
        if (ContentType.TYPE_ASSET_SHORTFORM.equals(videoMetaData.getContentType())) {
            startShortformPlayback();
        } else {
            startSpsPlayback();
        }
    }

    protected void startShortformPlayback() {
        // The use case runs on the IO scheduler, and its result is mapped to PlayerParams. The
        // params are delivered on the main thread to playWithParams, and errors go to the player
        // handle. The disposable is added to subscriptions so the owner can dispose it.
        subscriptions.add(playbackStarter.getPlayoutUseCase()
                                         .execute(this.videoMetaData.getContentId())
                                         .map(streamRequestMapper::toPlayerParams)
                                         .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                         .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                         .subscribe(this::playWithParams,
                                            e -> onError(e)));
    }

    private void onError(Throwable e) throws Exception {
        playerHandle.onError(e);
    }

    protected void startSpsPlayback() {
        // This reads playerHandle unconditionally, so the handle must already be set.
        ContentModel contentModel = playerHandle.getContentModel();
        OvpParams ovpParams = null;
        // CLIP and VOD_OTT build the same VOD request. Any unlisted type reports an error through
        // loadCallback, and ovpParams stays null so no request is sent.
        switch (videoMetaData.getVideoType()) {
            case CLIP:
            case VOD_OTT:
                ovpParams = new SpsVodRequest(playbackToken, contentModel, playbackPrepModel.isLinearPinPromptEnabled(), videoMetaData.getContentId(), videoMetaData.getProviderVariantId(), playbackCallbacks.getStreamOptions());
                break;
            case LINEAR_OTT:
                ovpParams = new SpsLinearRequest(playbackToken, contentModel, playbackPrepModel.isLinearPinPromptEnabled(), videoMetaData.getChannelId());
                break;
            case SLE_OTT:
                ovpParams = new SleOvpParams(playbackToken, contentModel, playbackPrepModel.isLinearPinPromptEnabled(), videoMetaData.getContentId(), videoMetaData.getProviderVariantId(), playbackCallbacks.getStreamOptions());
                break;
            default:
                loadCallback.onPayloadError(new IllegalStateException("Not supported stream type"));
        }

        if (ovpParams != null) {
            loader.requestPlaybackParams(ovpParams, userService, loadCallback);
        }
    }

    /**
     * Connects the loader to this presenter: a received payload goes to the subclass's
     * onTokenResponse, and a failure goes to the player handle.
     */
    private SpsVideoPayloadRequestHandler.Response loadCallback = new SpsVideoPayloadRequestHandler.Response() {
        @Override
        public void onPayloadReceived(String accountToken, SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds> payload) {
            BasePlaybackPresenter.this.onTokenResponse(accountToken, payload);
        }

        @Override
        public void onPayloadError(Throwable exception) {
            playerHandle.onError(exception);
        }
    };

    protected abstract void onTokenResponse(String accountToken, SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds> payload);

    /**
     * Wraps playWithParams as a Kotlin Function1. The Unit value returned is null.
     */
    protected Function1<PlayerParams, Unit> getPlayParamsAction() {
        return params -> playFromLambda(params);
    }

    private Unit playFromLambda(PlayerParams params) {
        this.playWithParams(params);
        return null;
    }

    abstract void playWithParams(PlayerParams playerParams);

    protected abstract void startTokenPlayback(String accountToken,
                                               SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds> payload,
                                               VideoMetaData videoMetaData,
                                               boolean isDownload,
                                               RNRequestDispatcherModule requestDispatcher,
                                               StreamRequestMapper streamRequestMapper,
                                               SpsService userService);


    @Override
    public void loadUserDetails(SpsCallback<SpsUserDetailsResponsePayload> getUserDetailsCallback) {
        // Marks the session as logged in before the request, but only when both the handle and its
        // session exist.
        setSessionFlag(true);
        // The disposable is not added to subscriptions. The caller's callback is what
        // getUserDetails receives.
        this.userService
                .getUserDetails(getUserDetailsCallback)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void stopPlayback() {
        stopLoader(this.loader);
    }

    @Override
    public void checkParentalControl() {
        this.requestDispatcher.getParentalControl();
    }

    protected boolean canShowResumePrompt(final PlayerParams playerParams) {
        // A resume prompt is offered only when playback is not already resuming and the position
        // is past the minimum bookmark.
        return !playbackPrepModel.isResume() && isBeyondBookmark(playerParams.getPlayPosition());
    }

    protected boolean isShortDuration(final PlayerParams playerParams) {
        // True below one minute, e.g. 59999 ms is short and 60000 ms is not.
        return playerParams.getPlayPosition() < TimeUnit.MINUTES.toMillis(1);
    }

    protected boolean isBookmarkOptedOut() {
        return playbackPrepModel.isBookmarkOptedOut();
    }

    protected boolean shouldResumeDownload(final PlayerParams playerParams) {
        // Applies only to downloads whose position is past the minimum bookmark.
        return playerParams.getVideoType() == VideoType.DOWNLOADS && isBeyondBookmark(playerParams.getPlayPosition());
    }

    private boolean isBeyondBookmark(final long bookmark) {
        // Milliseconds are truncated to whole seconds and must be strictly greater than the
        // minimum. For example, 90500 ms becomes 90 s, which passes a 60 s minimum but not a 90 s
        // minimum.
        return (TimeUnit.MILLISECONDS.toSeconds(bookmark)) > videoMetaData.getMinBookmarkSeconds();
    }

    protected void playFromStart(final PlayerParams playerParams) {
        // Builds a copy at position 0. The stored playerParams field is left unchanged.
        PlayerParams newParams = playerParams.toBuilder().setPlayPosition(0L).build();


        playbackCallbacks.startPlayer(newParams, false);
    }

    private void stopLoader(SpsBasePayloadRequestHandler loader) {
        // Tolerates a null loader.
        if (loader != null) {
            loader.cancel();
        }
    }

    private void setSessionFlag(boolean isLoggedIn) {
        // Does nothing when there is no handle or no session.
        if (playerHandle != null && playerHandle.getSession() != null) {
            playerHandle.getSession().setLoggedIn(isLoggedIn);
        }
    }
}
