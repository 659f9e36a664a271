package com.sky.playerframework.player.addons.adverts.freewheel;

/**
 * The ad server a Freewheel config asks.
 */
public enum AdProvider {
    FREEWHEEL,
    ADAGIO
}
