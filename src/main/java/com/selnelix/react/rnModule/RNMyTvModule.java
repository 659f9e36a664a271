package com.selnelix.react.rnModule;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Asks JS to load the My TV lists again (recently watched, watchlist), as the event
 * "RNMyTvRefresh".
 */
public class RNMyTvModule extends ReactContextBaseJavaModule {

    public static final String NAME = "RNMyTvModule";

    public RNMyTvModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    public void refresh() {
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("RNMyTvRefresh", Arguments.createMap());
    }
}
