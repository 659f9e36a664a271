/*
 * The request is fire-and-forget. It carries contentId, contentType and forceRefresh, and listener
 * is never called here.
 */
package com.selnelix.react;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selnelix.util.ContextUtils;

/**
 * Sends each policy request to JS as the event "ReactPolicyRequest"; without a React context
 * nothing is sent.
 */
public class DefaultReactPolicy implements ReactPolicy {

    @Override
    public void request(Context context, String contentId, String contentType, Listener listener, boolean forceRefresh) {
        // The React context is looked up from whatever Context the caller passes.
        ReactContext reactContext = ContextUtils.getReactContext(context);
        if (reactContext != null) {
            WritableMap request = Arguments.createMap();
            request.putString("contentId", contentId);
            request.putString("contentType", contentType);
            request.putBoolean("forceRefresh", forceRefresh);
            // This goes through the device event emitter, so JS receives it by subscribing to this
            // event name.
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("ReactPolicyRequest", request);
        }
    }
}
