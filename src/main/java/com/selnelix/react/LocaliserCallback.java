package com.selnelix.react;

/**
 * Told when the localiser is ready to give labels.
 */
public interface LocaliserCallback {

    void onLocaliserInitialised();
}
