package com.selnelix.error.type;

import com.selnelix.view.model.ErrorModel;

import eu.sky.atlas.prod.es.R;

/**
 * Errors of the app's start-up and of casting.
 */
public enum CastErrorType {
    APP_INITIALISATION_ERROR,
    HEARTBEAT;

    /**
     * The dialog text as label pairs: the receiver stopped playing (heartbeat), or the app could
     * not start.
     */
    public ErrorModel toErrorModel() {
        return ErrorModel.builder().titleResId(R.array.cast_error_title)
                .messageResId(this == HEARTBEAT ? R.array.cast_error_heartbeat_message
                        : R.array.cast_error_initialisation_message)
                .errorCode(name()).build();
    }
}
