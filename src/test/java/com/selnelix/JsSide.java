package com.selnelix;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Plays the JS side in tests: builds bridge values from JSON and reads what native code sent to JS.
 */
public final class JsSide {

    private JsSide() {
    }

    public static NowTVApp app() {
        return (NowTVApp) RuntimeEnvironment.getApplication();
    }

    public static ReactContext reactContext() {
        return app().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    public static <T extends NativeModule> T module(Class<T> moduleClass) {
        return reactContext().getNativeModule(moduleClass);
    }

    /** Each test runs its own app, so the repositories ApplicationModule keeps are dropped first. */
    public static void forgetSharedRepositories() throws Exception {
        for (java.lang.reflect.Field field : ApplicationModule.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && !field.getName().equals("Companion")) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    public static ReadableMap map(String json) throws Exception {
        return Arguments.makeNativeMap(Collections.singletonMap("v", new JSONObject(json))).getMap("v");
    }

    public static ReadableArray array(String json) throws Exception {
        return Arguments.makeNativeMap(Collections.singletonMap("v", new JSONArray(json))).getArray("v");
    }

    /** The last request of that name the native side made of JS (its id, name and params), or null. */
    public static ReadableMap lastRequest(String request) {
        List<Map.Entry<String, Object>> events = DeviceEventManagerModule.RCTDeviceEventEmitter.getEmittedEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).getKey().equals(RNRequestDispatcherModule.REQUEST_EVENT)
                    && request.equals(((ReadableMap) events.get(i).getValue()).getString("request"))) {
                return (ReadableMap) events.get(i).getValue();
            }
        }
        return null;
    }

    /** The data of the last event of that name sent to JS, or null. */
    public static ReadableMap lastEvent(String name) {
        List<Map.Entry<String, Object>> events = DeviceEventManagerModule.RCTDeviceEventEmitter.getEmittedEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).getKey().equals(name)) {
                return (ReadableMap) events.get(i).getValue();
            }
        }
        return null;
    }
}
