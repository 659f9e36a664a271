/*
 * Asks the React Native parental PIN module whether the PIN lock is active and passes the answer
 * to the given callback. When no React context can be obtained from the stored context, nothing
 * happens and the callback is never called.
 */
package com.selnelix.util;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;
import com.selnelix.contract.ParentalPinGate;
import com.selnelix.react.rnModule.RNParentalPinModule;

public class ParentalPinLockChecker implements ParentalPinGate {

    private Context context;

    public ParentalPinLockChecker(Context context) {
        this.context = context;
    }

    @Override
    public void checkParentalPinLock(final ParentalPinCallback pinCallback) {
        final ReactContext reactContext = ContextUtils.getReactContext(context);
        if (null != reactContext) {
            reactContext.getNativeModule(RNParentalPinModule.class).isLocked(pinCallback::receivedResult);
        }
    }
}
