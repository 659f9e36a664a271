/*
 * Lets the player show the parental PIN screen and report its outcome.
 */
package com.selnelix.player;

public interface PlayerCallbacks {
    void showParentalPinScreen(String parentalPin);
    void onParentalPinResult(boolean isCorrect);
    void onParentalPinDismissed();
}
