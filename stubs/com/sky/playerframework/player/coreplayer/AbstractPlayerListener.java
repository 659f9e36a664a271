// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer;
// plain Java, no media decoding.
package com.sky.playerframework.player.coreplayer;

import com.sky.playerframework.player.coreplayer.api.drm.DrmErrorCode;
import com.sky.playerframework.player.coreplayer.api.drm.DrmSecureSessionErrorCode;
import com.sky.playerframework.player.coreplayer.api.player.BufferInfo;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackErrorCode;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackParams;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackState;
import com.sky.playerframework.player.coreplayer.api.player.PlayerListener;
import com.sky.playerframework.player.coreplayer.api.player.StreamInfo;
import com.sky.playerframework.player.coreplayer.common.player.eventboundary.EventData;

import java.util.Map;

/** A listener that ignores every report; subclasses take the ones they need. */
public abstract class AbstractPlayerListener implements PlayerListener {
    @Override public void onPlaybackStarted() { }
    @Override public void onPlaybackClosed() { }
    @Override public void onVideoOpened(StreamInfo streamInfo, PlaybackParams playbackParams) { }
    @Override public void onBufferUpdate(BufferInfo bufferInfo) { }
    @Override public void onPlaybackStateChanged(PlaybackState playbackState) { }
    @Override public void onPlaybackError(PlaybackErrorCode playbackError, int thirdPartyErrorCode) { }
    @Override public void onPlaybackDrmError(DrmErrorCode playbackDrmError, int thirdPartyErrorCode) { }
    @Override public void onPlaybackSecureSessionError(DrmSecureSessionErrorCode error, int thirdPartyErrorCode) { }
    @Override public void onPlaybackHttpError(int httpErrorStatus) { }
    @Override public void onPlaybackComplete(int contentDuration) { }
    @Override public void onStreamOpenFailover(String failoverUrl) { }
    @Override public void onBitrateChanged(int bitrate) { }
    @Override public void onExternalModuleError(Map<String, Object> data) { }
    @Override public void onEventBoundaryChanged(EventData eventData) { }
    @Override public void onAudioStatusChanged(boolean isAudioMuted) { }
    @Override public void onPositionChanged(long positionMillis) { }
}
