/*
 * Reads the active network from the connectivity service to answer whether the device is connected
 * and on what kind of network. Both methods treat a missing service the same as having no network.
 */
package com.selnelix.corecomponents.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selnelix.domain.networkinfo.entity.ConnectionType;

/**
 * Connectivity checks on the system connectivity service.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * False when the service or the active network is missing, or when that network is not
     * connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * The kind of the connected network, or NONE when there is no connection.
     */
    public static ConnectionType getCurrentConnectionType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // A network that is present but still connecting counts as NONE, matching isConnected
        // returning false.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return ConnectionType.NONE;
        }
        switch (activeNetwork.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return ConnectionType.WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return ConnectionType.ETHERNET;
            // Every other type, for example TYPE_MOBILE or TYPE_VPN, is reported as MOBILE_DATA.
            default:
                return ConnectionType.MOBILE_DATA;
        }
    }
}
