/*
 * Passes calls from the JavaScript side to the activity currently in front, but only when that
 * activity implements PlayerCallbacks; otherwise each call is dropped. A PIN result goes through
 * ParentalControlUtils.applyPinResult with those callbacks, while a dismissal goes straight to
 * onParentalPinDismissed.
 */
package com.selnelix.player;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.selnelix.util.ParentalControlUtils;

/**
 * Where the React "ParentalPinScreen" laid over the player reports back: the PIN check's result and
 * the screen's dismissal reach the player activity through its PlayerCallbacks.
 */
public class PlayerParentalPinModule extends ReactContextBaseJavaModule {

    public PlayerParentalPinModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module by this exact string, so renaming it breaks those calls.
        return "PlayerParentalPinModule";
    }

    @ReactMethod
    public void onPinResult(boolean isPinCorrect, boolean restoreOnPinFail) {
        PlayerCallbacks callbacks = getPlayerCallbacks();
        if (callbacks != null) {
            ParentalControlUtils.applyPinResult(isPinCorrect, restoreOnPinFail, callbacks);
        }
    }

    @ReactMethod
    public void onPinDismissed() {
        PlayerCallbacks callbacks = getPlayerCallbacks();
        if (callbacks != null) {
            callbacks.onParentalPinDismissed();
        }
    }

    private PlayerCallbacks getPlayerCallbacks() {
        Activity activity = getCurrentActivity();
        // Yields null when there is no current activity or it is not the player, which makes both
        // React methods no-ops.
        return activity instanceof PlayerCallbacks ? (PlayerCallbacks) activity : null;
    }
}
