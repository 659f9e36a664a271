package com.selnelix.util;

import android.content.Context;

import com.selnelix.corecomponents.util.NetworkUtil;

/**
 * Values shared by the analytics mappers.
 */
public class AnalyticsHelper {

    /** The reported online status: "online" while a network is connected, else "offline". */
    public String getOnlineOrOffline(Context context) {
        return NetworkUtil.isConnected(context) ? "online" : "offline";
    }
}
