package com.selnelix.mvp.navigation;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.data.error.ConverterException;

/**
 * Navigation asked for by the JS side, by screen name.
 */
public interface NavigationCallbacks {

    void navigate(String screenName, ReadableMap params, boolean isLinear, boolean isVod, boolean isWatchLive)
            throws ConverterException;

    void release();
}
