package com.selnelix.player.binge;

/**
 * The clock of one binge countdown.
 */
public interface BingeController {

    /**
     * Starts counting down from durationMillis, ticking once a second; a running countdown is
     * replaced.
     */
    void start(long durationMillis, Listener listener);

    void cancel();

    boolean isRunning();

    interface Listener {

        void onTick(long remainingMillis);

        void onFinish();
    }
}
