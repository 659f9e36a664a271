package com.sky.playerframework.player.addons.adverts.freewheel;

/**
 * The network the device plays over, sent with Adagio requests.
 */
public enum NetworkType {
    UNSPECIFIED,
    WIFI,
    MOBILE_DATA
}
