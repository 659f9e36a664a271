package com.sky.playerframework.player.ottplayer.advert;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sky.playerframework.player.addons.adverts.core.AdvertAddOn;
import com.sky.playerframework.player.addons.adverts.core.AdvertCallback;
import com.sky.playerframework.player.addons.adverts.core.AdvertView;
import com.sky.playerframework.player.addons.adverts.core.OttPlaybackParams;
import com.sky.playerframework.player.addons.adverts.core.OverlayCallback;
import com.sky.playerframework.player.addons.adverts.core.OverlayListener;
import com.sky.playerframework.player.coreplayer.AbstractPlayerListener;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackController;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackErrorCode;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackState;
import com.sky.playerframework.player.coreplayer.api.player.PlayerEvent;
import com.sky.playerframework.player.ottplayer.OttPlayerConfig;

/**
 * The OTT player's adverts for one playback: the add-on and overlay chosen for the content, the
 * stream's adverts resolved before it plays, and the player's state, position, timed metadata, errors
 * and closing handed to the add-on. An item that completes while adverts play is closed, so the add-on moves
 * on to the next advert or back to the content.
 */
public class AdvertSession extends AbstractPlayerListener {

    private final PlaybackController player;
    private final AdvertView overlayView;
    private final AdvertAddOn advertAddOn;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdvertSession(Context context, boolean isPlayingVod, OttPlayerConfig ottPlayerConfig, PlaybackController player,
                         long currentPosition, String assetId, OverlayListener overlayListener, OverlayCallback overlayCallback) {
        this.player = player;
        overlayView = new AdvertOverlayViewFactory().createOverlayView(isPlayingVod, ottPlayerConfig, context, null,
                overlayListener, overlayCallback);
        advertAddOn = new AdvertAddOnFactory().createAdvertAddOn(handler::post, isPlayingVod, player, ottPlayerConfig,
                overlayView, currentPosition, assetId, context);
        player.addPlayerListener(this);
    }

    /** The overlay to show over the player; null when the content has no adverts. */
    public AdvertView getOverlayView() {
        return overlayView;
    }

    public boolean isPlayingAds() {
        return advertAddOn.isPlayingAds();
    }

    /** Plays the stream once its adverts are resolved. */
    public void play(OttPlaybackParams params) {
        advertAddOn.prepareAdvert(params, new AdvertCallback() {
            @Override
            public void onAdvertsResolved(OttPlaybackParams resolved) {
                player.play(resolved);
            }
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        player.removePlayerListener(this);
        advertAddOn.clear();
    }

    @Override
    public void onPlaybackStateChanged(PlaybackState playbackState) {
        advertAddOn.onPlaybackStateChanged(playbackState);
        if (playbackState == PlaybackState.COMPLETE && advertAddOn.isPlayingAds()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    player.stop();
                }
            });
        }
    }

    @Override
    public void onPositionChanged(long positionMillis) {
        advertAddOn.onPlaybackPosition((int) positionMillis);
    }

    @Override
    public void onPlayerEvent(PlayerEvent event) {
        advertAddOn.onPlayerEvent(event);
    }

    @Override
    public void onPlaybackClosed() {
        advertAddOn.onPlaybackClosed();
    }

    @Override
    public void onPlaybackError(PlaybackErrorCode playbackError, int thirdPartyErrorCode) {
        advertAddOn.onPlayerError(playbackError);
    }
}
