package com.selnelix.player.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.selnelix.accessibility.AccessibilityHelper;
import com.selnelix.libs.player.nba.animation.NbaAnimationBuilder;
import com.selnelix.player.PlayerReadyListener;
import com.selnelix.player.playback.PlayerContract;

import eu.sky.atlas.prod.es.R;

import java.util.concurrent.TimeUnit;

/**
 * The player controls overlay of the player screen.
 */
public class VideoPlayerControlsView extends BaseVideoPlayerControlsView implements PlayerContract.PlayerControls {

    private boolean canShowNba;

    public VideoPlayerControlsView(Context context) {
        super(context);
    }

    public VideoPlayerControlsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected NbaAnimationBuilder createNbaAnimationSet(boolean isNbaShowing) {
        return createNbaAnimationBuilder();
    }

    /**
     * Runs from the super constructor once the views are found: the controls read their
     * accessibility texts through the helper from here on.
     */
    @Override
    protected void onControlsInflated() {
        setAccessibilityHelper(new AccessibilityHelper());
    }

    /**
     * Live timing for a programme on air from startTime to endTime; the listener hears when the
     * programme's window has passed.
     */
    public void setupLiveInfo(long startTime, long endTime, TimeUnit timeUnit, boolean showChannels, PlayerReadyListener listener) {
        setPlaybackTimes(startTime, endTime - startTime, timeUnit, showChannels, listener);
        setupSeekBar(true);
    }

    public void updateLiveProgress() {
        updateProgress();
    }

    /**
     * Live timing: the wall-clock window text instead of elapsed and remaining, and a seek bar
     * that only the clock moves.
     */
    public void showLiveControls() {
        hasSeekRange = true;
        findViewById(R.id.player_elapsed_remaining_time_vod).setVisibility(GONE);
        liveTimeView.setVisibility(VISIBLE);
        setupSeekBar(true);
    }

    /**
     * A live channel offers its channel selector.
     */
    public void setupForLinear() {
        showChannelsButton();
    }

    public void setupForVod() {
        hideChannelsButton();
    }

    /**
     * The controls as a new video finds them: no NBA button selected, no playback-end button, and
     * the play button until playback starts.
     */
    public void resetControls() {
        clearNbaSelection();
        hidePlaybackEndButton();
        showPlayButton();
    }

    /**
     * The background of the controls runs from startColor at the bottom to endColor at the top.
     */
    public void setGradientColors(int startColor, int endColor) {
        bottomOpaqueBackground.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{startColor, endColor}));
    }

    public void setProgressColors(int remainingProgressColor, int adMarkdownColor) {
        secondarySeekBar.setColors(remainingProgressColor, adMarkdownColor);
    }

    /**
     * The on-video controls again, once the next-best-action menu that hid them has closed.
     */
    public void restoreOnVideoControls(boolean playing) {
        showControls(playing);
    }

    public void focusPlayButton() {
        findViewById(R.id.player_play_pause_button).requestFocus();
    }

    /**
     * A seek has landed: the time texts show the position the seek bar holds.
     */
    public void onSeekFinished() {
        setSeekBarCurrentValue(getSeekBarCurrentValue());
    }

    @Override
    public void setupNBA(boolean canShowNba) {
        this.canShowNba = canShowNba;
        super.setupNBA(canShowNba);
    }

    /**
     * Once playback stops the next best actions are put away; while it goes on they follow the
     * layout where they are offered, with the channel selector kept selected when it is.
     */
    @Override
    public void updateNbaButtons(boolean channelsSelected, boolean stopped) {
        if (stopped) {
            hideNbaButtons();
        } else if (canShowNba) {
            updateExpandButtons();
        } else {
            postHideNba();
        }
        findViewById(R.id.player_channels_button).setSelected(channelsSelected);
    }
}
