// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code calls SpsLibrary.setEntitled(true).
package com.sky.sps.errors;

/** An error answered by the SPS service: an HTTP-like status code and the service's error code. */
public class SpsError {
    private final int statusCode;
    private final String errorCode;

    public SpsError(int statusCode, String errorCode) {
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return statusCode + " " + errorCode;
    }
}
