package com.sky.playerframework.player.addons.adverts.freewheel.lib.model;

/**
 * Why an advert could not be played, as reported to the ad server.
 */
public enum AdErrorType {
    IO,
    TIMEOUT,
    UNSUPPORTED_MEDIA_FORMAT,
    UNSUPPORTED_THIRD_PARTY_FEATURE,
    UNKNOWN
}
