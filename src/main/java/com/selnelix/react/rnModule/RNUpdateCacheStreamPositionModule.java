/*
 * Sends JS a stream's playback position as a device event; native code calls updatePlaybackCache
 * and nothing is returned or awaited.
 */
package com.selnelix.react.rnModule;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Hands JS the playback position of a stream for its cache, as the event
 * "RNUpdateCacheStreamPosition" ({streamId, position} in seconds).
 */
public class RNUpdateCacheStreamPositionModule extends ReactContextBaseJavaModule {

    public static final String NAME = "RNUpdateCacheStreamPositionModule";

    public RNUpdateCacheStreamPositionModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * positionSeconds goes out unchanged under "position", so 90 seconds arrives in JS as 90, not
     * as milliseconds.
     */
    public void updatePlaybackCache(String streamId, int positionSeconds) {
        WritableMap event = Arguments.createMap();
        event.putString("streamId", streamId);
        event.putInt("position", positionSeconds);
        // The event name differs from the module's NAME, so JS must listen under the name given
        // here.
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("RNUpdateCacheStreamPosition", event);
    }
}
