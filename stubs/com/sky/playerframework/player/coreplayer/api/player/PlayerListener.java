// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer; plain Java, no media decoding.
package com.sky.playerframework.player.coreplayer.api.player;

import com.sky.playerframework.player.coreplayer.api.drm.DrmErrorCode;
import com.sky.playerframework.player.coreplayer.api.drm.DrmSecureSessionErrorCode;
import com.sky.playerframework.player.coreplayer.common.player.eventboundary.EventData;

import java.util.Map;

/** What the player reports back to the app. */
public interface PlayerListener {
    void onPlaybackStarted();
    void onPlaybackClosed();
    void onVideoOpened(StreamInfo streamInfo, PlaybackParams playbackParams);
    void onBufferUpdate(BufferInfo bufferInfo);
    void onPlaybackStateChanged(PlaybackState playbackState);
    void onPlaybackError(PlaybackErrorCode playbackError, int thirdPartyErrorCode);
    void onPlaybackDrmError(DrmErrorCode playbackDrmError, int thirdPartyErrorCode);
    void onPlaybackSecureSessionError(DrmSecureSessionErrorCode secureSessionError, int thirdPartyErrorCode);
    void onPlaybackHttpError(int httpErrorStatus);
    void onPlaybackComplete(int contentDuration);
    void onStreamOpenFailover(String failoverUrl);
    void onBitrateChanged(int bitrate);
    void onExternalModuleError(Map<String, Object> data);
    void onEventBoundaryChanged(EventData eventData);
    void onAudioStatusChanged(boolean isAudioMuted);
    void onPositionChanged(long positionMillis);
    /** The stream's timed metadata at the play head. */
    default void onPlayerEvent(PlayerEvent event) { }
}
