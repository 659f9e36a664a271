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
        ReactServices.getConfig().clear();
        ((ReactEventHandler) ReactServices.getErrorReporter()).setConfig(null);
    }
}
