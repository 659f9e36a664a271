/*
 * Reads the kids and general download classification whitelists from the React config loader's
 * feature values. An empty list is returned when the loader is not ready or the feature is absent.
 */
package com.selnelix.util;

import com.facebook.react.bridge.ReadableArray;
import com.selnelix.provider.ReactServices;

import java.util.Collections;
import java.util.List;

public class ClassificationWhitelists {

    public static List<Object> getKidsClassificationWhitelist() {
        ReadableArray whitelist;
        if (ReactServices.getConfigLoader().isReady()) {
            // The cast throws ClassCastException if the feature holds a value that is not a
            // ReadableArray.
            whitelist = ((ReadableArray) ReactServices.getConfigLoader().getFeatureValue("kidsDownloadsClassificationWhitelistFilter"));
        } else {
            whitelist = null;
        }
        // Collections.emptyList() is immutable, so in the fallback case callers cannot add to the
        // result.
        return whitelist != null ? whitelist.toArrayList() : Collections.emptyList();
    }

    public static List<Object> getClassificationWhitelist() {
        ReadableArray whitelist;
        if (ReactServices.getConfigLoader().isReady()) {
            whitelist = ((ReadableArray) ReactServices.getConfigLoader().getFeatureValue("downloadsClassificationWhitelistFilter"));
        } else {
            whitelist = null;
        }
        return whitelist != null ? whitelist.toArrayList() : Collections.emptyList();
    }

}
