package com.sky.playerframework.player.addons.adverts.freewheel.lib.model;

/**
 * The tracking events of adverts and advert breaks.
 */
public enum AdEventType {
    BREAK_START,
    BREAK_END,
    ADVERT_START,
    FIRST_QUARTILE,
    MID_POINT,
    THIRD_QUARTILE,
    COMPLETE,
    ADVERT_SKIPPED
}
