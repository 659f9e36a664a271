/*
 * Lazily makes one ConnectivityNetworkMonitor; getInstance is synchronized, so concurrent first
 * calls still share a single instance.
 */
package com.sky.playerframework.player.addons.networkmonitor;

/**
 * Hands out the app's one network monitor.
 */
public final class NetworkMonitorFactory {

    private static NetworkMonitor instance;

    private NetworkMonitorFactory() {
    }

    public static synchronized NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new ConnectivityNetworkMonitor();
        }
        return instance;
    }
}
