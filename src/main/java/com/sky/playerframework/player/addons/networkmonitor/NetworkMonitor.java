package com.sky.playerframework.player.addons.networkmonitor;

import android.content.Context;

/**
 * Watches the device's connectivity between start and stop, and tells its listeners each time the
 * connection changes.
 */
public interface NetworkMonitor {

    /**
     * Adds the listener (once) and the context whose connectivity is watched.
     */
    void addCastStateListener(Listener listener, Context context);

    void start();

    /**
     * Stops watching and forgets the listeners; the next run adds its own.
     */
    void stop();

    interface Listener {

        void onNetworkChanged(NetworkState networkState);
    }
}
