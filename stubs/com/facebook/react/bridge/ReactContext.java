// Stand-in for React Native's Android bridge (com.facebook.react): plain Java, no JNI or JS engine.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the app's native modules, the host activity and its lifecycle state; JS modules are the recording event emitter. */
public class ReactContext extends ContextWrapper {
    private final List<NativeModule> nativeModules = new CopyOnWriteArrayList<>();
    private final DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter = new DeviceEventManagerModule.RCTDeviceEventEmitter();
    private volatile LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;
    private volatile Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void addNativeModules(Collection<? extends NativeModule> modules) {
        nativeModules.addAll(modules);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        for (NativeModule module : nativeModules) {
            if (moduleClass.isInstance(module)) {
                return moduleClass.cast(module);
            }
        }
        return null;
    }

    public NativeModule getNativeModule(String moduleName) {
        for (NativeModule module : nativeModules) {
            if (module.getName().equals(moduleName)) {
                return module;
            }
        }
        return null;
    }

    /** Views' events (RCTEventEmitter.receiveEvent) are recorded with the device events, under their event name. */
    public <T> T getJSModule(Class<T> jsModule) {
        // Unlike React Native, where getJSModule returns a proxy that forwards calls to JS, this
        // stub serves only RCTEventEmitter and RCTDeviceEventEmitter. It records both into the
        // same event list and drops the view's target tag, and any other interface fails the cast
        // with ClassCastException.
        if (jsModule == RCTEventEmitter.class) {
            RCTEventEmitter viewEvents = (targetTag, eventName, event) -> eventEmitter.emit(eventName, event);
            return jsModule.cast(viewEvents);
        }
        return jsModule.cast(eventEmitter);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        lifecycleState = LifecycleState.RESUMED;
    }

    public void onHostPause() {
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy() {
        currentActivity = null;
        lifecycleState = LifecycleState.BEFORE_CREATE;
    }
}
