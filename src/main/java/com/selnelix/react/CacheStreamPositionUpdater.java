/*
 * Forwards playback positions to a React Native cache module, converting milliseconds to whole
 * seconds.
 */
package com.selnelix.react;

import com.facebook.react.bridge.ReactContext;
import com.selnelix.react.rnModule.RNUpdateCacheStreamPositionModule;

public class CacheStreamPositionUpdater implements StreamPositionUpdater {
    private RNUpdateCacheStreamPositionModule module;

    @Override
    public void attach(ReactContext context) {
        // attach must run before updatePosition, since module is only set here.
        module = context.getNativeModule(RNUpdateCacheStreamPositionModule.class);
    }

    @Override
    public void updatePosition(String streamId, long position) {
        // position in milliseconds, cache expects seconds
        module.updatePlaybackCache(streamId,
                (int) position / 1000);
    }
}
