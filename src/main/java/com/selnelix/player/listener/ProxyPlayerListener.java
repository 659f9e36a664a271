/*
 * Declares the callbacks through which the player's events reach the app, already in the app's own
 * model types. Errors arrive through three onPlaybackError overloads, chosen by the error's type,
 * and each carries the third-party error code as an int.
 */
package com.selnelix.player.listener;

import com.selnelix.player.model.BoundaryEvent;
import com.selnelix.player.model.PlayState;
import com.selnelix.player.model.VideoInfo;
import com.selnelix.player.model.error.DrmSecureSessionError;
import com.selnelix.player.model.error.PlayDrmError;
import com.selnelix.player.model.error.PlayError;

import java.util.Map;

/**
 * The player's events in the app's own types, as the legacy player bridge relays them.
 */
public interface ProxyPlayerListener {

    void onPlaybackStarted();

    void onPlaybackClosed();

    void onVideoOpened(VideoInfo videoInfo);

    void onBufferUpdate(int bufferLength);

    void onPlaybackStateChanged(PlayState playState);

    /**
     * The overload is picked at compile time from the argument's static type.
     */
    void onPlaybackError(PlayError error, int thirdPartyErrorCode);

    void onPlaybackError(PlayDrmError error, int thirdPartyErrorCode);

    void onPlaybackError(DrmSecureSessionError error, int thirdPartyErrorCode);

    void onPlaybackHttpError();

    void onPlaybackComplete(int contentDuration);

    void onStreamOpenFailover(String failoverUrl);

    void onBitrateChanged(int bitrate);

    /**
     * Module error details arrive as a string-keyed map of arbitrary values rather than a typed
     * object.
     */
    void onExternalModuleError(Map<String, Object> data);

    void onEventBoundaryChanged(BoundaryEvent boundaryEvent);

    void onAudioStatusChanged(boolean isAudioMuted);
}
