package com.selnelix.player.playback.controller;

import com.selnelix.player.model.PlayerParams;
import com.selnelix.view.model.ErrorModel;

/**
 * The screen told by a PlaybackController how playback preparation goes.
 */
public interface PlaybackCallbacks {

    String getStreamOptions();

    void startPlayer(PlayerParams playerParams, boolean showResumePrompt);

    void onMediaLoaded();

    void onPinEntered(String pin);

    void onPinValid();

    void onPinInvalid();

    void onPlaybackCancelled();

    void onPlaybackNotAllowed();

    void showError(ErrorModel errorModel);
}
