/*
 * Runs one binge countdown at a time on an Android CountDownTimer and passes its ticks and its
 * finish to the listener. A non-null timer is what marks the countdown as running.
 */
package com.selnelix.player.binge;

import android.os.CountDownTimer;

/**
 * Counts down on the main thread with a CountDownTimer.
 */
public class BingeControllerImpl implements BingeController {

    private static final long TICK_MILLIS = 1000;

    private CountDownTimer timer;

    @Override
    public void start(long durationMillis, final Listener listener) {
        // Cancelling first lets a second start replace the old timer, so the old listener stops
        // getting ticks.
        cancel();
        timer = new CountDownTimer(durationMillis, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so isRunning is false inside onFinish and the
                // listener can start a new countdown there.
                timer = null;
                listener.onFinish();
            }
        };
        timer.start();
    }

    @Override
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean isRunning() {
        return timer != null;
    }
}
