package com.selnelix.player;

/**
 * Tracks the host's pause and resume so that observeReactInstance can decide whether to register.
 */
public interface ReactHostLifecycle {
    void onHostResumed();

    /**
     * Sets an observer on the ReactInstanceManager
     */
    void observeReactInstance();

    void onHostPaused();
}
