package com.sky.sps.errors;

/** Stand-in for the SPS client: the server could not be reached. */
public class SpsNetworkError extends SpsError {
    public SpsNetworkError(String message) {
        super(0, message);
    }
}
