package com.selnelix.player.presentation;

import com.selnelix.player.AppComponent;
import com.selnelix.player.extras.TapController;
import com.selnelix.player.ui.BaseVideoPlayerControlsView.ControlsVisibility;
import com.selnelix.player.ui.VideoPlayerControlsView;

/**
 * Tap to show: the on-video controls start hidden, and a tap on the video shows them.
 */
public class PlayerControlsPresenter implements TapController {

    private final VideoPlayerControlsView controlsView;
    private final boolean isDRM;
    private final AppComponent appComponent;

    public PlayerControlsPresenter(VideoPlayerControlsView controlsView, boolean isDRM, AppComponent appComponent) {
        this.controlsView = controlsView;
        this.isDRM = isDRM;
        this.appComponent = appComponent;
    }

    @Override
    public void init() {
        hide();
    }

    /**
     * True while the on-video controls are hidden, so a tap would show them.
     */
    @Override
    public boolean isActive() {
        return controlsView.getControlsVisibility() != ControlsVisibility.VISIBILITY_SHOW_ALL;
    }

    @Override
    public void show() {
        controlsView.setControlsVisibility(ControlsVisibility.VISIBILITY_SHOW_ALL, true);
    }

    @Override
    public void hide() {
        controlsView.setControlsVisibility(ControlsVisibility.VISIBILITY_HIDE_ON_VIDEO_CONTROLS, false);
    }
}
