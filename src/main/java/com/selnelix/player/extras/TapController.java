package com.selnelix.player.extras;

/**
 * The tap-to-show hint over the player controls: a tap on the video shows the controls.
 */
public interface TapController {

    void init();

    boolean isActive();

    void show();

    void hide();
}
