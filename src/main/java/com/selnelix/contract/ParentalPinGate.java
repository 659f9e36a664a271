package com.selnelix.contract;

/**
 * Tells whether parental PIN entry is locked (too many wrong PINs).
 */
public interface ParentalPinGate {

    void checkParentalPinLock(ParentalPinCallback pinCallback);

    interface ParentalPinCallback {
        void receivedResult(boolean isLocked);
    }
}
