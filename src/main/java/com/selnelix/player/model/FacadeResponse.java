/*
 * Pairs a success flag with an error code in one value, built through create in that order.
 */
package com.selnelix.player.model;

public abstract class FacadeResponse {

    public static FacadeResponse create(boolean isSuccessful, String errorCode) {
        return new AutoValue_FacadeResponse(isSuccessful, errorCode);
    }

    public abstract boolean isSuccessful();

    public abstract String getErrorCode();
}
