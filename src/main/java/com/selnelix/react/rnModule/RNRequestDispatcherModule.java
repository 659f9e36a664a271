package com.selnelix.react.rnModule;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.selnelix.NowTVApp;

/**
 * Where JS answers the requests native code made of it, by request id.
 */
public class RNRequestDispatcherModule extends ReactContextBaseJavaModule {

    public RNRequestDispatcherModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNRequestDispatcherModule";
    }

    @ReactMethod
    public void handleSuccess(int requestId, ReadableMap data) {
        NowTVApp.get(getReactApplicationContext()).getJsRequestDispatchManager().handleSuccess(requestId, data);
    }

    @ReactMethod
    public void handleError(int requestId, ReadableMap error) {
        NowTVApp.get(getReactApplicationContext()).getJsRequestDispatchManager().handleError(requestId, error);
    }
}
