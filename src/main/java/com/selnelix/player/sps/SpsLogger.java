package com.selnelix.player.sps;

import com.sky.sps.client.SpsClientLogger;

import timber.log.Timber;

/** Passes the SPS client's log lines to the app log. */
public class SpsLogger implements SpsClientLogger {
    @Override
    public void log(String message) {
        Timber.d("SPS: %s", message);
    }
}
