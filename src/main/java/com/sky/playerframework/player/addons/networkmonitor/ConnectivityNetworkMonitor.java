/*
 * Implements NetworkMonitor over connectivity broadcasts: start needs a context from
 * addCastStateListener and registers the receiver, onReceive maps the connection to a NetworkState
 * and notifies only on change, and stop unregisters it.
 */
package com.sky.playerframework.player.addons.networkmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.selnelix.corecomponents.util.NetworkUtil;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A network monitor on the system's connectivity broadcasts: while started, each change of the
 * connection type reaches the listeners once. Listeners are added for one run: stop drops them.
 */
class ConnectivityNetworkMonitor extends BroadcastReceiver implements NetworkMonitor {

    /**
     * A copy-on-write set: a listener added twice is held once, and notification iterates a
     * snapshot, so adding or clearing listeners during a callback does not disturb the loop.
     */
    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    private Context context;
    private Context registeredContext;
    private boolean started;
    private NetworkState lastState;

    @Override
    public void addCastStateListener(Listener listener, Context context) {
        listeners.add(listener);
        // Keeps the application context rather than the one passed in; the last call's context
        // wins.
        this.context = context.getApplicationContext();
    }

    @Override
    public synchronized void start() {
        // Started on another context (one since replaced), it registers on the current one.
        if (context == null || (started && registeredContext == context)) {
            return;
        }
        started = true;
        // Seeding the last state means a broadcast reporting the connection already in place
        // notifies nobody.
        lastState = currentState();
        registeredContext = context;
        registeredContext.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public synchronized void stop() {
        // Cleared even when not started, so listeners added before a stop are dropped.
        listeners.clear();
        if (started) {
            started = false;
            registeredContext.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkState state = currentState();
        if (state != lastState) {
            lastState = state;
            for (Listener listener : listeners) {
                listener.onNetworkChanged(state);
            }
        }
    }

    private NetworkState currentState() {
        switch (NetworkUtil.getCurrentConnectionType(context)) {
            case WIFI:
                return NetworkState.WIFI;
            case ETHERNET:
                return NetworkState.ETHERNET;
            case MOBILE_DATA:
                return NetworkState.MOBILE_DATA;
            // Any other connection type counts as disconnected.
            default:
                return NetworkState.DISCONNECTED;
        }
    }
}
