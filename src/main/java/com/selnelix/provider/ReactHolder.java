/*
 * Creates one shared stream position updater, backed by a cache, on the first getBridge call, then
 * returns it on later calls.
 */
package com.selnelix.provider;

import com.selnelix.react.CacheStreamPositionUpdater;
import com.selnelix.react.StreamPositionUpdater;

public class ReactHolder {

    private static StreamPositionUpdater bridge;

    public static StreamPositionUpdater getBridge() {
        if (bridge == null) {
            bridge = new CacheStreamPositionUpdater();
        }
        return bridge;
    }
}
