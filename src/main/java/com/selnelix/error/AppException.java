package com.selnelix.error;

import com.selnelix.error.type.CastErrorType;

/**
 * A failure of the app itself (e.g. its start-up), with its error type.
 */
public class AppException extends Exception {
    private final CastErrorType errorType;

    public AppException(CastErrorType errorType) {
        super(errorType.name());
        this.errorType = errorType;
    }

    public CastErrorType getErrorType() {
        return errorType;
    }
}
