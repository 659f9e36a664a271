package com.selnelix.features;

import com.selnelix.provider.ReactServices;
import com.selnelix.react.ReactEventHandler;

/**
 * Forgets what the app holds from JS: the display labels and the configuration.
 */
public final class DataCleaner {

    private DataCleaner() {
    }

    public static void clearAll() {
        ReactServices.getLocaliser().clear();
        ((ReactEventHandler) ReactServices.getConfigLoader()).setConfig(null);
    }
}
