/*
 * Base for the playback controllers: it gates playback and handles results from pin-related
 * activities. startPlayback records the video metadata and token that subclasses read, then calls
 * play only when settings allow playback or the license type is shortform. onActivityResult ends
 * playback on any cancelled result; otherwise it routes by request code to pin entry, pin
 * validation or a retry. Subclasses supply play and must set playbackCallbacks and appConfig.
 */
package com.selnelix.playback;

import android.app.Activity;
import android.content.Intent;

import com.selnelix.error.DialogAction;
import com.selnelix.domain.content.ContentType;
import com.selnelix.domain.AppSettings;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.playback.controller.PlaybackCallbacks;
import com.selnelix.player.playback.controller.PlaybackController;
import com.selnelix.view.model.ErrorModel;

import eu.sky.atlas.prod.es.R;

abstract class ParentalPinHandler implements PlaybackController {

    protected PlaybackCallbacks playbackCallbacks;
    protected VideoMetaData videoMetaData;
    protected AppSettings appConfig;
    /**
     * Starts as an empty string and is replaced on every startPlayback, including with null on a
     * retry.
     */
    protected String playbackToken = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Checked before the request code, so a cancelled result ends playback for every request.
        if (resultCode == Activity.RESULT_CANCELED) {
            playbackCallbacks.onPlaybackCancelled();
            return;
        }

        switch (requestCode) {
            case 435:
                handlePinResult(data);
                break;

            case 430:
                handleValidPin(data);
                break;

            case 436:
                retryPlayback();
                break;
            default:
                timber.log.Timber.d("do nothing here. Request Code was? %d", requestCode);
                break;
        }
    }

    private void retryPlayback() {
        // Replays the stored metadata with no token, then asks for the parental control state
        // again.
        startPlayback(videoMetaData, null);
        checkParentalControl();
    }

    @Override
    public void startPlayback(VideoMetaData videoMetaData, String accessToken) {
        this.videoMetaData = videoMetaData;
        this.playbackToken = accessToken;

        // A shortform license type bypasses the playback-allowed setting.
        if (appConfig.isPlaybackAllowed() || ContentType.TYPE_ASSET_SHORTFORM.equals(videoMetaData.getLicenseType())) {
            play(videoMetaData, playbackToken);
        } else {
            playbackCallbacks.onPlaybackNotAllowed();
        }
    }

    private void handlePinResult(Intent data) {
        // Missing data counts as a cancel. A locked flag takes priority over any pin, and without
        // a pin extra nothing is reported.
        if (data == null) {
            playbackCallbacks.onPlaybackCancelled();
            return;
        }

        if (data.getBooleanExtra("IS_LOCKED", false)) {
            showLockedOutError();
            return;
        }

        if (data.hasExtra("RESULT_PIN_KEY")) {
            String pin = data.getStringExtra("RESULT_PIN_KEY");
            playbackCallbacks.onPinEntered(pin);
        }
    }

    private void handleValidPin(Intent data) {
        // Missing data or a missing flag is treated as an invalid pin.
        if (data != null && data.hasExtra("IS_VALID_PIN")) {
            if (data.getBooleanExtra("IS_VALID_PIN", false)) {
                playbackCallbacks.onPinValid();
            } else {
                playbackCallbacks.onPinInvalid();
            }
        } else {
            playbackCallbacks.onPinInvalid();
        }
    }

    private void showLockedOutError() {
        // Shows the locked-out message with the ACTION_LOCKED_OUT action.
        ErrorModel errorModel = ErrorModel.builder()
                .messageResId(R.array.parental_pin_locked_out_message)
                .action(DialogAction.ACTION_LOCKED_OUT)
                .build();
        playbackCallbacks.showError(errorModel);
    }

    protected abstract void play(VideoMetaData videoMetaData, String accessToken);

}
