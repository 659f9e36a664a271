/*
 * A base class for receivers of player stream events, with no abstract members. A subclass can
 * override any subset of the callbacks, and the rest stay empty.
 */
package com.selnelix.player.events;

import com.selnelix.player.model.BoundaryEvent;
import com.selnelix.player.model.PlayState;
import com.selnelix.player.model.error.DrmSecureSessionError;
import com.selnelix.player.model.error.PlayError;
import com.selnelix.player.model.error.PlayerErrorType;

import java.util.Map;

/**
 * The events of a playing stream, as the player reports them. Each callback does nothing unless
 * overridden.
 */
public abstract class PlayerEventListener {

    public void onBufferProgress(int progress) {
    }

    public void onPlaybackStarted() {
    }

    public void onPlaybackClosed() {
    }

    public void onPlaybackPosition(int position) {
    }

    public void onPlaybackPaused() {
    }

    public void onPlayState(PlayState playState) {
    }

    /**
     * The four error callbacks differ in how they describe the error: a PlayError, a
     * PlayerErrorType, a DRM session error, or nothing. Each one also carries an int bingeError.
     */
    public void onPlaybackError(PlayError errorCode, int bingeError) {
    }

    public void onPlaybackErrorByName(PlayerErrorType error, int bingeError) {
    }

    public void onDrmError(DrmSecureSessionError error, int bingeError) {
    }

    public void onGeneralError(int bingeError) {
    }

    public void onPlaybackMessage(String message) {
    }

    public void onPlaybackRate(int rateCode) {
    }

    /**
     * The map's values have no fixed type, so a handler has to check each value's type before it
     * uses it.
     */
    public void onPlaybackMetadata(Map<String, ?> metaData) {
    }

    public void onBoundaryEvent(BoundaryEvent event) {
    }

    public void onPlaybackFullscreen(boolean isFullscreen) {
    }
}
