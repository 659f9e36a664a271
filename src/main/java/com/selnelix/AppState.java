package com.selnelix;

/**
 * Whether the app's startup steps have finished.
 */
public class AppState {

    private volatile boolean initialised;

    public boolean isInitialised() {
        return initialised;
    }

    void setInitialised(boolean initialised) {
        this.initialised = initialised;
    }
}
