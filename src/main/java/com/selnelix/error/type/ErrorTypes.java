/*
 * Lists the playback errors the user sees, each with a title and a message. The static methods
 * choose a type from a name, a PlayError or a DRM session error. The type's toErrorModel then
 * turns it into the dialog.
 */
package com.selnelix.error.type;

import com.selnelix.player.model.error.DrmSecureSessionError;
import com.selnelix.player.model.error.PlayError;
import com.selnelix.view.model.ErrorModel;

import eu.sky.atlas.prod.es.R;

/**
 * The playback errors the user is told about, each with its dialog text.
 */
public enum ErrorTypes {
    NETWORK_ERROR(R.array.error_title_network, R.array.error_message_network),
    PLAYBACK_INITIALIZATION_ERROR(R.array.error_title_playback, R.array.error_message_playback_initialisation),
    PLAYBACK_MEDIA_NOT_FOUND(R.array.error_title_playback, R.array.error_message_media_not_found),
    PLAYBACK_GENERAL_ERROR(R.array.error_title_playback, R.array.player_error_playback),
    DRM_CONCURRENCY_ERROR(R.array.error_title_playback, R.array.error_message_concurrency),
    DRM_ERROR(R.array.error_title_playback, R.array.error_message_drm),
    EXTERNAL_DISPLAY_BLOCKED(R.array.error_title_playback, R.array.error_message_external_display);

    private final int titleResId;
    private final int messageResId;

    ErrorTypes(int titleResId, int messageResId) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    /**
     * Offline, any error is a network error; else the type of that name, or the general one.
     */
    public static ErrorTypes fromName(String name, boolean isConnected) {
        // The connection is checked first, so even an exact name match gives NETWORK_ERROR while
        // offline.
        if (!isConnected) {
            return NETWORK_ERROR;
        }
        // This is an exact, case-sensitive match on the constant name. A null or unknown name
        // matches nothing and falls through to the general error.
        for (ErrorTypes type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return PLAYBACK_GENERAL_ERROR;
    }

    public static ErrorTypes fromPlayError(PlayError playError, boolean isConnected) {
        // Only PlayError constants that share a name with a constant here get their own text. Any
        // other becomes PLAYBACK_GENERAL_ERROR when connected.
        return fromName(playError.name(), isConnected);
    }

    public static ErrorTypes fromDrmError(DrmSecureSessionError drmError) {
        // Only the max-sessions error maps to the concurrency message. Any other value, null
        // included, gives DRM_ERROR.
        return drmError == DrmSecureSessionError.SECURE_SESSION_ERROR_MAX_SESSIONS_REACHED ? DRM_CONCURRENCY_ERROR : DRM_ERROR;
    }

    public ErrorModel toErrorModel() {
        // No dialog action is set here, unlike the download and PIN error models.
        return ErrorModel.builder().titleResId(titleResId).messageResId(messageResId).errorCode(name()).build();
    }
}
