// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer;
// plain Java over the NexPlayer stand-in. It takes play, pause, resume, seek and stop, and reports state,
// position and events to its listeners on the main thread: the position at the start and then once a second
// while playing, and the stream's timed metadata when it reaches the play head.
package com.sky.playerframework.player.coreplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.nexstreaming.nexplayerengine.NexPlayer;
import com.sky.playerframework.player.coreplayer.api.player.ItemType;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackController;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackErrorCode;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackParams;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackState;
import com.sky.playerframework.player.coreplayer.api.player.PlayerEvent;
import com.sky.playerframework.player.coreplayer.api.player.PlayerListener;
import com.sky.playerframework.player.coreplayer.api.player.StreamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CorePlayerView extends FrameLayout implements PlaybackController {

    private static final long TICK_MS = 1000L;

    private final NexPlayer engine = new NexPlayer();
    private final PlayerConfig playerConfig = new PlayerConfig();
    private final List<PlayerListener> listeners = new ArrayList<>();
    private final List<PlayerEventListener> eventListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private PlaybackState state = PlaybackState.CLOSED;
    private PlaybackParams params;

    public CorePlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public NexPlayer getNativePlayer() {
        return engine;
    }

    @Override
    public void play(PlaybackParams playbackParams) {
        params = playbackParams;
        setState(PlaybackState.OPENING);
        boolean live = playbackParams.getItemType() == ItemType.LINEAR_OTT;
        if (engine.open(playbackParams.getMediaLocator(), live) != 0) {
            for (PlayerListener l : copy()) {
                l.onPlaybackError(PlaybackErrorCode.PLAYBACK_MEDIA_NOT_FOUND, 0);
            }
            for (PlayerEventListener l : new ArrayList<>(eventListeners)) {
                l.onError(PlaybackErrorCode.PLAYBACK_MEDIA_NOT_FOUND, 0);
            }
            setState(PlaybackState.CLOSED);
            return;
        }
        StreamInfo info = new StreamInfo((int) (engine.getDuration() / 1000));
        for (PlayerListener l : copy()) {
            l.onVideoOpened(info, playbackParams);
        }
        engine.start(playbackParams.getStartPointInSecs() * 1000L);
        setState(PlaybackState.PLAYING);
        for (PlayerListener l : copy()) {
            l.onPlaybackStarted();
        }
        reportPosition();
        if (state == PlaybackState.PLAYING) {
            scheduleTick();
        }
    }

    @Override
    public void pause() {
        if (engine.pause() == 0) {
            handler.removeCallbacks(tick);
            setState(PlaybackState.PAUSED);
        }
    }

    @Override
    public void resume() {
        if (engine.resume() == 0) {
            setState(PlaybackState.PLAYING);
            scheduleTick();
        }
    }

    @Override
    public void seekTo(long positionMillis) {
        if (engine.seek(positionMillis) == 0) {
            reportPosition();
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(tick);
        if (state == PlaybackState.CLOSED) {
            return;
        }
        engine.stop();
        engine.close();
        setState(PlaybackState.CLOSED);
        for (PlayerListener l : copy()) {
            l.onPlaybackClosed();
        }
    }

    @Override
    public PlaybackState getPlaybackState() {
        return state;
    }

    public PlaybackParams getPlaybackParams() {
        return params;
    }

    @Override
    public long getCurrentContentPositionInMilliseconds() {
        return engine.getCurrentPosition();
    }

    @Override
    public long getCurrentContentDurationInMilliseconds() {
        return engine.getDuration();
    }

    @Override
    public void addPlayerListener(PlayerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removePlayerListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void reportEvent(Map<String, Object> eventData) {
        for (PlayerEventListener l : new ArrayList<>(eventListeners)) {
            l.onFailover(eventData);
        }
    }

    @Override
    public void addEventListener(PlayerEventListener listener) {
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    @Override
    public void removeEventListener(PlayerEventListener listener) {
        eventListeners.remove(listener);
    }

    /** The stream's timed metadata reached the play head: it goes to the listeners as a player event. */
    public void onTimedMetadata(Map<String, String> tags) {
        for (PlayerListener l : copy()) {
            l.onPlayerEvent(new PlayerEvent(tags));
        }
    }

    private void onTick() {
        reportPosition();
        long duration = engine.getDuration();
        if (duration > 0 && engine.getCurrentPosition() >= duration) {
            engine.stop();
            setState(PlaybackState.COMPLETE);
            for (PlayerListener l : copy()) {
                l.onPlaybackComplete((int) (duration / 1000));
            }
        } else if (state == PlaybackState.PLAYING) {
            scheduleTick();
        }
    }

    private void scheduleTick() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    private void reportPosition() {
        long position = engine.getCurrentPosition();
        for (PlayerListener l : copy()) {
            l.onPositionChanged(position);
        }
    }

    private void setState(PlaybackState newState) {
        state = newState;
        for (PlayerListener l : copy()) {
            l.onPlaybackStateChanged(newState);
        }
    }

    private List<PlayerListener> copy() {
        return new ArrayList<>(listeners);
    }
}
