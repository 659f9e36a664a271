package com.selnelix.react;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selnelix.NowTVApp;
import com.selnelix.data.listener.OnDataLoadedListener;
import com.selnelix.data.model.DeepLinkData;

/**
 * Requests made of the JS side. Each request is registered with the app's request dispatcher and
 * sent to JS as an event carrying its id; JS answers through RNRequestDispatcherModule.
 */
public class ReactBridge {

    static final String EVENT_HANDLE_DEEP_LINK = "handleDeepLink";
    static final String KEY_REQUEST_ID = "requestId";
    static final String KEY_DEEP_LINK = "deepLink";

    private final NowTVApp app;

    public ReactBridge(NowTVApp app) {
        this.app = app;
    }

    /**
     * Asks JS to resolve the deep link; the answer goes to the listener.
     */
    @SuppressWarnings("unchecked")
    public void handleDeepLink(OnDataLoadedListener<DeepLinkData> listener, String deepLink) {
        int requestId = app.getJsRequestDispatchManager().newRequest((OnDataLoadedListener) listener);
        WritableMap params = Arguments.createMap();
        params.putInt(KEY_REQUEST_ID, requestId);
        params.putString(KEY_DEEP_LINK, deepLink);
        ReactContext reactContext = app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(EVENT_HANDLE_DEEP_LINK, params);
    }
}
