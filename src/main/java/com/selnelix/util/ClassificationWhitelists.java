package com.selnelix.util;

import com.facebook.react.bridge.ReadableArray;
import com.selnelix.provider.ReactServices;

import java.util.Collections;
import java.util.List;

public class ClassificationWhitelists {

    public static List<Object> getKidsClassificationWhitelist() {
        ReadableArray whitelist;
        // An empty list is returned before the error reporter is ready or when the feature value
        // is absent, so callers can't tell "no whitelist" from "not loaded yet".
        if (ReactServices.getErrorReporter().isReady()) {
            whitelist = ((ReadableArray) ReactServices.getErrorReporter().getFeatureValue("kidsDownloadsClassificationWhitelistFilter"));
        } else {
            whitelist = null;
        }
        return whitelist != null ? whitelist.toArrayList() : Collections.emptyList();
    }

    public static List<Object> getClassificationWhitelist() {
        ReadableArray whitelist;
        if (ReactServices.getErrorReporter().isReady()) {
            // Same rules as the kids list, under its own feature key.
            whitelist = ((ReadableArray) ReactServices.getErrorReporter().getFeatureValue("downloadsClassificationWhitelistFilter"));
        } else {
            whitelist = null;
        }
        return whitelist != null ? whitelist.toArrayList() : Collections.emptyList();
    }

}
