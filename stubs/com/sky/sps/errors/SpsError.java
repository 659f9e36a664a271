package com.sky.sps.errors;

/** Stand-in for the SPS client (the maker's server client): an error answer with its HTTP-like status code. */
public class SpsError {
    private final int statusCode;
    private final String message;

    public SpsError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
