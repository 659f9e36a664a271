package com.selnelix.react.rnModule;

import android.util.SparseArray;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * The parental PIN checks, answered by JS (which holds the PIN, its lock-out state and the
 * watershed rules): each check is sent as the event "RNParentalPinModule" ({requestId, request,
 * params}) and JS answers with onCheckResult(requestId, result). A check JS never answers leaves
 * its listener waiting, so nothing is let through.
 */
public class RNParentalPinModule extends ReactContextBaseJavaModule {

    public static final String NAME = "RNParentalPinModule";

    private final SparseArray<ResultListener> pending = new SparseArray<>();
    private int nextRequestId;

    public RNParentalPinModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    public void pinMatchesCachedPin(PinMatchListener listener, String pin) {
        WritableMap params = Arguments.createMap();
        params.putString("pin", pin);
        send("pinMatchesCachedPin", params, listener::onPinChecked);
    }

    public void isLocked(PinLockListener listener) {
        send("isLocked", Arguments.createMap(), listener::onLockChecked);
    }

    public void isWatershed(PinSuccessListener listener, String classification, boolean forceCheck) {
        WritableMap params = Arguments.createMap();
        params.putString("classification", classification);
        params.putBoolean("forceCheck", forceCheck);
        send("isWatershed", params, listener::onPinSuccess);
    }

    /**
     * JS's answer to a check; an unknown or already answered request id is ignored.
     */
    @ReactMethod
    public void onCheckResult(int requestId, boolean result) {
        ResultListener listener;
        synchronized (pending) {
            listener = pending.get(requestId);
            pending.remove(requestId);
        }
        if (listener != null) {
            listener.onResult(result);
        }
    }

    private void send(String request, WritableMap params, ResultListener listener) {
        int requestId;
        synchronized (pending) {
            requestId = ++nextRequestId;
            pending.put(requestId, listener);
        }
        WritableMap event = Arguments.createMap();
        event.putInt("requestId", requestId);
        event.putString("request", request);
        event.putMap("params", params);
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(NAME, event);
    }

    private interface ResultListener {
        void onResult(boolean result);
    }

    /**
     * Told whether the PIN entered matches the user's PIN.
     */
    public interface PinMatchListener {
        void onPinChecked(boolean pinMatchesCachedPin);
    }

    /**
     * Told whether PIN entry is locked.
     */
    public interface PinLockListener {
        void onLockChecked(boolean isLocked);
    }

    /**
     * Told whether the content may play at this time (true), or needs the PIN (false).
     */
    public interface PinSuccessListener {
        void onPinSuccess(boolean success);
    }
}
