package com.sky.playerframework.player.addons.networkmonitor;

/**
 * The device's connection as the network monitor reports it.
 */
public enum NetworkState {
    WIFI,
    MOBILE_DATA,
    ETHERNET,
    DISCONNECTED
}
