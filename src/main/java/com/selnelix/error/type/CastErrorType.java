package com.selnelix.error.type;

/**
 * Errors of the app's start-up and of casting.
 */
public enum CastErrorType {
    APP_INITIALISATION_ERROR
}
