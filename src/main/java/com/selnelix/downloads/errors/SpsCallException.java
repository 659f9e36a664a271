/*
 * Coded exception for failed SPS requests, always coded ERROR_SPS_THROWN_FROM_SPS_CALL. Its
 * message appends the SpsError's status code, so the text "Timeout" with status 504 gives
 * "Timeout, Error code = 504".
 */
package com.selnelix.downloads.errors;

import com.selnelix.downloads.sps.SpsRequestType;
import com.sky.sps.errors.SpsError;

public class SpsCallException extends CodedDownloadException {

    private SpsError spsError;
    private SpsRequestType request;

    /**
     * Private, so instances are built only through forSpsCall; spsError must be non-null because
     * its status code is read for the message.
     */
    private SpsCallException(SpsRequestType request, SpsError spsError, String errorMessage) {
        super(DownloadErrorCode.ERROR_SPS_THROWN_FROM_SPS_CALL, errorMessage + ", Error code = " + spsError.getStatusCode());
        this.spsError = spsError;
        this.request = request;
    }

    public static SpsCallException forSpsCall(SpsRequestType request, SpsError spsError, String errorMessage) {
        return new SpsCallException(request, spsError, errorMessage);
    }

    public SpsError getSpsError() {
        return spsError;
    }
}
