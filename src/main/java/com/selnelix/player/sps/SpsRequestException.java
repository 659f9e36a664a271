package com.selnelix.player.sps;

import com.sky.sps.errors.SpsError;

/** A refused SPS request, with the service's error. */
public class SpsRequestException extends Exception {
    private final SpsError spsError;

    public SpsRequestException(SpsError spsError, String message) {
        super(message);
        this.spsError = spsError;
    }

    public SpsError getSpsError() {
        return spsError;
    }
}
