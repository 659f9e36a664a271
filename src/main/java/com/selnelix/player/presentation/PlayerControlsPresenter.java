package com.selnelix.player.presentation;

import android.view.MotionEvent;

import com.selnelix.libs.player.nba.NextBestActionContract;
import com.selnelix.player.AppComponent;
import com.selnelix.player.extras.TapController;
import com.selnelix.player.ui.BaseVideoPlayerControlsView.ControlsVisibility;
import com.selnelix.player.ui.VideoPlayerControlsView;

/**
 * Tap to show: the on-video controls start hidden, and while they are hidden a tap on the controls
 * view is taken by this presenter, so it reaches none of the hidden buttons, until the controls
 * show. Neither the DRM flag nor the app preferences change this.
 */
public class PlayerControlsPresenter implements TapController, NextBestActionContract.InterceptClickHandler {

    private final VideoPlayerControlsView controlsView;

    public PlayerControlsPresenter(VideoPlayerControlsView controlsView, boolean isDRM, AppComponent appComponent) {
        this.controlsView = controlsView;
    }

    @Override
    public void init() {
        controlsView.setOnInterceptClickHandler(this);
        hide();
    }

    /**
     * True while the on-video controls are hidden, so a tap would show them.
     */
    @Override
    public boolean isActive() {
        ControlsVisibility visibility = controlsView.getControlsVisibility();
        return visibility == ControlsVisibility.VISIBILITY_HIDE_ON_VIDEO_CONTROLS
                || visibility == ControlsVisibility.VISIBILITY_HIDDEN;
    }

    @Override
    public void show() {
        controlsView.setControlsVisibility(ControlsVisibility.VISIBILITY_SHOW_ALL, true);
    }

    @Override
    public void hide() {
        controlsView.setControlsVisibility(ControlsVisibility.VISIBILITY_HIDE_ON_VIDEO_CONTROLS, false);
    }

    @Override
    public boolean shouldIntercept(MotionEvent event) {
        return isActive();
    }
}
