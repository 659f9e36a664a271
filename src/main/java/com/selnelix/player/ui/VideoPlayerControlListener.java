/*
 * Each control event has one callback, and all of them are void, so the screen that implements
 * this reacts through its own state.
 */
package com.selnelix.player.ui;

/**
 * What the player controls report to the player screen.
 */
public interface VideoPlayerControlListener {
    void onPlayPauseClicked();

    void onSkip(int currentPosition, int min, int max, boolean isFastForward);

    void onSeekStarted();

    /**
     * The seek's position arrives only here, at the end, and not in onSeekStarted.
     */
    void onSeekFinished(int position);

    void onSubtitlesClicked();

    void onChannelsClicked();

    void onBackClicked();

    void onVolumeClicked();

    void onUserInteraction();

    void onControlsShown();

    void onControlsHidden();

    void onNbaButtonClicked(int selectedNbaButton, int buttonNbaType);

    void onNbaExpandChanged(boolean isNbaExpanded);

    void onNbaAnimationEnd();

    void onNbaOnboardingDismissed();
}
