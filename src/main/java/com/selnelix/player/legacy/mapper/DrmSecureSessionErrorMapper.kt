/*
 * Translates the player framework's DRM secure-session error codes one for one into the app's
 * DrmSecureSessionError values, so callers do not depend on the framework enum.
 */
package com.selnelix.player.legacy.mapper

import com.selnelix.player.model.error.DrmSecureSessionError
import com.sky.playerframework.player.coreplayer.api.drm.DrmSecureSessionErrorCode

class DrmSecureSessionErrorMapper {
    fun mapTo(secureSessionError: DrmSecureSessionErrorCode?) =
        when (secureSessionError) {
            DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_SESSION_NOT_AVAILABLE -> DrmSecureSessionError.SECURE_SESSION_ERROR_SESSION_NOT_AVAILABLE
            DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_COMMUNICATION_ERROR -> DrmSecureSessionError.SECURE_SESSION_ERROR_COMMUNICATION_ERROR
            DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_SECURITY_ERROR -> DrmSecureSessionError.SECURE_SESSION_ERROR_SECURITY_ERROR
            DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_PEER_DEVICE_NOT_ACTIVATED -> DrmSecureSessionError.SECURE_SESSION_ERROR_PEER_DEVICE_NOT_ACTIVATED
            DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_DOMAIN_MISMATCH -> DrmSecureSessionError.SECURE_SESSION_ERROR_DOMAIN_MISMATCH
            DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_INVALID_SESSION -> DrmSecureSessionError.SECURE_SESSION_ERROR_INVALID_SESSION
            DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_MAX_SESSIONS_REACHED -> DrmSecureSessionError.SECURE_SESSION_ERROR_MAX_SESSIONS_REACHED
            DrmSecureSessionErrorCode.SECURE_SESSION_ERROR_DEVICE_NOT_AUTHORIZED -> DrmSecureSessionError.SECURE_SESSION_ERROR_DEVICE_NOT_AUTHORIZED
            DrmSecureSessionErrorCode.SECURE_SESSION_PROXIMITY_CHECK_ERROR -> DrmSecureSessionError.SECURE_SESSION_PROXIMITY_CHECK_ERROR
            DrmSecureSessionErrorCode.SECURE_SESSION_PROXIMITY_SECURITY_ERROR -> DrmSecureSessionError.SECURE_SESSION_PROXIMITY_SECURITY_ERROR
            DrmSecureSessionErrorCode.SECURE_SESSION_PROXIMITY_PEER_DEVICE_NOT_ACTIVATED -> DrmSecureSessionError.SECURE_SESSION_PROXIMITY_PEER_DEVICE_NOT_ACTIVATED
            // A null code maps to UNDEFINED, so callers always receive a non-null value.
            null -> DrmSecureSessionError.UNDEFINED
        }
}
