/*
 * Adapts player engine callbacks to a PlaybackEventHandler, passing most events straight through
 * with their arguments. The four error callbacks first turn their different inputs into an
 * ErrorModel through PlayerErrorMapper, and all of them then call the same onPlaybackError.
 * Started and closed events are also logged at debug level.
 */
package com.selnelix.player;

import com.selnelix.player.playback.PlaybackContract.PlaybackEventHandler;
import com.selnelix.player.model.BoundaryEvent;
import com.selnelix.player.model.PlayState;
import com.selnelix.player.model.error.DrmSecureSessionError;
import com.selnelix.player.model.error.PlayError;
import com.selnelix.player.model.error.PlayerErrorType;
import com.selnelix.view.model.ErrorModel;

import java.util.Map;

public class PlayerEventForwarder extends com.selnelix.player.events.PlayerEventListener {

    /**
     * Both fields are set only by the package-private constructor and used for every callback; a
     * null presenter would fail on the first event.
     */
    private PlaybackEventHandler presenter;
    private PlayerErrorMapper errorMapper;

    PlayerEventForwarder(PlaybackEventHandler presenter,
                         PlayerErrorMapper errorMapper) {
        this.presenter = presenter;
        this.errorMapper = errorMapper;
    }

    @Override
    public void onBufferProgress(int progress) {
        presenter.onBufferProgress(progress);
    }

    @Override
    public void onPlaybackStarted() {
        timber.log.Timber.d("onPlaybackStarted");
        presenter.onPlaybackStarted();
    }

    @Override
    public void onPlaybackClosed() {
        timber.log.Timber.d("onPlaybackClosed");
        presenter.onPlaybackClosed();
    }

    @Override
    public void onPlaybackPosition(int position) {
        presenter.onPlaybackPosition(position);
    }

    @Override
    public void onPlaybackPaused() {
        presenter.onPlaybackPaused();
    }

    @Override
    public void onPlayState(PlayState playState) {
        presenter.onPlayState(playState);
    }

    @Override
    public void onPlaybackError(PlayError errorCode, int bingeError) {
        // The bingeError argument is accepted by each error callback but not passed on; only the
        // mapped ErrorModel reaches the presenter.
        ErrorModel errorModel = errorMapper.errorModelForCode(errorCode);
        presenter.onPlaybackError(errorModel);
    }

    @Override
    public void onPlaybackErrorByName(PlayerErrorType error, int bingeError) {
        ErrorModel errorModel = errorMapper.errorModelForName(error);
        presenter.onPlaybackError(errorModel);
    }

    @Override
    public void onDrmError(DrmSecureSessionError error, int bingeError) {
        // DRM session errors take their own mapper entry, yet reach the presenter through the same
        // onPlaybackError as the other error callbacks.
        ErrorModel errorModel = errorMapper.errorModelForModel(error);
        presenter.onPlaybackError(errorModel);
    }

    @Override
    public void onGeneralError(int bingeError) {
        // The mapper is given no input here, so the general model does not depend on the error
        // that occurred.
        ErrorModel errorModel = errorMapper.generalErrorModel();
        presenter.onPlaybackError(errorModel);
    }

    @Override
    public void onPlaybackMessage(String message) {
        presenter.onPlaybackMessage(message);
    }

    @Override
    public void onPlaybackRate(int rateCode) {
        presenter.onPlaybackRate(rateCode);
    }

    @Override
    public void onPlaybackMetadata(Map<String, ?> metaData) {
        presenter.onPlaybackMetadata(metaData);
    }

    @Override
    public void onBoundaryEvent(BoundaryEvent event) {
        presenter.onBoundaryEvent(event);
    }

    @Override
    public void onPlaybackFullscreen(boolean isFullscreen) {
        presenter.onPlaybackFullscreen(isFullscreen);
    }
}
