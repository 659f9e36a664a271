// Stand-in for the Google Cast SDK (not served by the registry): the media channel to the receiver device.
// A load sets the media status and tells the callbacks; play, pause and queueNext change it. The
// receiver's own reports (setMediaStatus) and a refused load (setLoadError) come from the device side.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.PendingCastResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Keeps the whole media state locally and completes each returned result before the call returns,
 * whereas the SDK sends requests to the receiver and completes results when it answers.
 */
public class RemoteMediaClient {

    public interface MediaChannelResult extends Result {
        JSONObject getCustomData();
    }

    public abstract static class Callback {
        public void onStatusUpdated() {}

        public void onMetadataUpdated() {}

        public void onPreloadStatusUpdated() {}
    }

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaStatus mediaStatus;
    private long positionMs;
    private long positionSetAt;
    private Status loadError;
    private JSONObject loadErrorData;

    public boolean hasMediaSession() {
        return mediaStatus != null;
    }

    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    public MediaInfo getMediaInfo() {
        return mediaStatus != null ? mediaStatus.getMediaInfo() : null;
    }

    public MediaQueueItem getLoadingItem() {
        return mediaStatus != null ? mediaStatus.getLoadingItem() : null;
    }

    public MediaQueueItem getPreloadedItem() {
        return mediaStatus != null ? mediaStatus.getPreloadedItem() : null;
    }

    public boolean isLiveStream() {
        MediaInfo info = getMediaInfo();
        return info != null && info.getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
    }

    public boolean isPlaying() {
        return mediaStatus != null && mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public boolean isPaused() {
        return mediaStatus != null && mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED;
    }

    public boolean isBuffering() {
        return mediaStatus != null && (mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING
                || mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_LOADING);
    }

    public long getStreamDuration() {
        MediaInfo info = getMediaInfo();
        return info != null ? info.getStreamDuration() : 0;
    }

    public long getApproximateStreamPosition() {
        // While playing, the estimate grows with elapsed time and is not capped at
        // getStreamDuration, whereas the SDK limits its estimate to the stream duration.
        return isPlaying() ? positionMs + SystemClock.elapsedRealtime() - positionSetAt : positionMs;
    }

    /**
     * There is no main-thread check here, whereas the SDK's media methods throw
     * IllegalStateException when called off the main thread.
     */
    public PendingResult<MediaChannelResult> load(MediaInfo mediaInfo, MediaLoadOptions options) {
        PendingCastResult<MediaChannelResult> result = newResult();
        if (loadError != null) {
            result.setResult(channelResult(loadError, loadErrorData));
            return result;
        }
        setPosition(options.getPlayPosition());
        mediaStatus = new MediaStatus(mediaInfo,
                options.getAutoplay() ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED,
                MediaStatus.IDLE_REASON_NONE, null, null, null);
        result.setResult(channelResult(Status.RESULT_SUCCESS, null));
        notifyStatus();
        return result;
    }

    public PendingResult<MediaChannelResult> play() {
        return changeState(MediaStatus.PLAYER_STATE_PLAYING);
    }

    public PendingResult<MediaChannelResult> pause() {
        return changeState(MediaStatus.PLAYER_STATE_PAUSED);
    }

    /** Plays the preloaded item; without one the player goes idle (finished). */
    public PendingResult<MediaChannelResult> queueNext(JSONObject customData) {
        PendingCastResult<MediaChannelResult> result = newResult();
        if (mediaStatus == null) {
            result.setResult(channelResult(new Status(2100, "No media session"), null));
            return result;
        }
        MediaQueueItem next = mediaStatus.getPreloadedItem();
        setPosition(0);
        mediaStatus = next != null
                ? new MediaStatus(next.getMedia(), MediaStatus.PLAYER_STATE_PLAYING, MediaStatus.IDLE_REASON_NONE, null, null, null)
                : mediaStatus.withPlayerState(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_FINISHED);
        result.setResult(channelResult(Status.RESULT_SUCCESS, null));
        notifyStatus();
        return result;
    }

    public void registerCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Device side: the receiver reports a new status (PIN prompt, idle reason, loading or preloaded item). */
    public void setMediaStatus(MediaStatus status) {
        mediaStatus = status;
        notifyStatus();
    }

    /** Device side: the receiver refuses the next loads with this status and custom data (null to accept again). */
    public void setLoadError(Status status, JSONObject customData) {
        loadError = status;
        loadErrorData = customData;
    }

    private PendingResult<MediaChannelResult> changeState(int playerState) {
        PendingCastResult<MediaChannelResult> result = newResult();
        if (mediaStatus == null) {
            result.setResult(channelResult(new Status(2100, "No media session"), null));
            return result;
        }
        setPosition(getApproximateStreamPosition());
        mediaStatus = mediaStatus.withPlayerState(playerState, MediaStatus.IDLE_REASON_NONE);
        result.setResult(channelResult(Status.RESULT_SUCCESS, null));
        notifyStatus();
        return result;
    }

    private void setPosition(long position) {
        positionMs = position;
        positionSetAt = SystemClock.elapsedRealtime();
    }

    /**
     * Only onStatusUpdated is ever called; the SDK also calls onMetadataUpdated and
     * onPreloadStatusUpdated when those parts of the status change.
     */
    private void notifyStatus() {
        handler.post(() -> {
            for (Callback callback : callbacks) {
                callback.onStatusUpdated();
            }
        });
    }

    private static PendingCastResult<MediaChannelResult> newResult() {
        return new PendingCastResult<>(status -> channelResult(status, null));
    }

    private static MediaChannelResult channelResult(final Status status, final JSONObject customData) {
        return new MediaChannelResult() {
            @Override
            public JSONObject getCustomData() {
                return customData;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        };
    }
}
