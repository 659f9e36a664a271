package com.selnelix.player.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.selnelix.accessibility.AccessibilityHelper;
import com.selnelix.libs.player.nba.animation.NbaAnimationBuilder;
import com.selnelix.player.PlayerReadyListener;

import java.util.concurrent.TimeUnit;

/**
 * The player controls overlay of the player screen.
 */
public class VideoPlayerControlsView extends BaseVideoPlayerControlsView {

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
}
