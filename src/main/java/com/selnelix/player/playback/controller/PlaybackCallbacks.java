package com.selnelix.player.playback.controller;

import com.selnelix.data.model.ContentModel;
import com.selnelix.error.model.ServiceResponse;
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

    /** The user's pass for the content is queued (not active yet). */
    void onEntitlementQueued(ContentModel entitlementModel, int index, ServiceResponse serviceResponse);

    void reportError(ServiceResponse serviceResponse, String title, String message);

    String getErrorTitle();

    String getErrorMessage(String errorCode);
}
