/*
 * Translates the player framework's download error types into the app's own download error codes,
 * one enum constant at a time. The imports swap the familiar names: DownloadErrorCode here means
 * the player's DownloadErrorType, and ErrorCode means the app's
 * com.selnelix.downloads.errors.DownloadErrorCode. Any player value not named in the when
 * expression falls to ERROR_DOWNLOAD_UNKNOWN, so the mapping never throws.
 */
package com.selnelix.downloads.converters

import com.selnelix.downloads.errors.DownloadErrorCode as ErrorCode
import com.sky.playerframework.player.coreplayer.api.download.DownloadErrorType as DownloadErrorCode

/**
 * Fixes the generic parameter of BaseErrorCodeConverter to the player's error type, so callers
 * pass player values and receive app codes.
 */
internal class DownloadErrorCodeToErrorCodeConverter : BaseErrorCodeConverter<DownloadErrorCode>() {

    /**
     * Each listed value maps to exactly one app code; for example, DOWNLOAD_DEVICE_IS_ROOTED
     * becomes ERROR_DOWNLOAD_DEVICE_IS_ROOTED.
     */
    public override fun convertToErrorCode(toBeTransformed: DownloadErrorCode): ErrorCode {
        return when (toBeTransformed) {
            DownloadErrorCode.DOWNLOAD_CONTENT_REDISTRIBUTION_ERROR -> ErrorCode.ERROR_DOWNLOAD_CONTENT_REDISTRIBUTION
            DownloadErrorCode.DOWNLOAD_CONTENT_REDISTRIBUTION_DEVICE_ERROR -> ErrorCode.ERROR_DOWNLOAD_CONTENT_REDISTRIBUTION_DEVICE
            DownloadErrorCode.DOWNLOAD_CONTENT_REDISTRIBUTION_DEVICE_TYPE_ERROR -> ErrorCode.ERROR_DOWNLOAD_CONTENT_REDISTRIBUTION_DEVICE_TYPE
            DownloadErrorCode.DOWNLOAD_DEVICE_NOT_AUTHORIZED -> ErrorCode.ERROR_DOWNLOAD_DEVICE_NOT_AUTHORIZED
            // Unlike its neighbours, the disk-full case maps to ERROR_THROWN_DISK_FULL rather than
            // to a name starting with ERROR_DOWNLOAD_, so a search by that prefix misses it.
            DownloadErrorCode.DOWNLOAD_DISK_FULL -> ErrorCode.ERROR_THROWN_DISK_FULL
            DownloadErrorCode.DOWNLOAD_USER_NOT_ENTITLED -> ErrorCode.ERROR_DOWNLOAD_USER_NOT_ENTITLED
            DownloadErrorCode.DOWNLOAD_ENTITLEMENT_EXPIRED -> ErrorCode.ERROR_DOWNLOAD_ENTITLEMENT_EXPIRED
            DownloadErrorCode.DOWNLOAD_INTERRUPTED_UNKNOWN_ERROR -> ErrorCode.ERROR_DOWNLOAD_INTERRUPTED_UNKNOWN
            DownloadErrorCode.DOWNLOAD_INTERRUPTED_NOT_ENABLED_ON_GATEWAY -> ErrorCode.ERROR_DOWNLOAD_INTERRUPTED_NOT_ENABLED_ON_GATEWAY
            DownloadErrorCode.DOWNLOAD_INTERRUPTED_GATEWAY_MAX_STREAM_LIMIT -> ErrorCode.ERROR_DOWNLOAD_INTERRUPTED_GATEWAY_MAX_STREAM_LIMIT
            DownloadErrorCode.DOWNLOAD_INTERRUPTED_GATEWAY_DISK_ERROR -> ErrorCode.ERROR_DOWNLOAD_INTERRUPTED_GATEWAY_DISK
            DownloadErrorCode.DOWNLOAD_INTERRUPTED_CONTENT_ENTITLEMENT_ISSUE -> ErrorCode.ERROR_DOWNLOAD_INTERRUPTED_CONTENT_ENTITLEMENT_ISSUE
            DownloadErrorCode.DOWNLOAD_INTERRUPTED_UNEXPECTED_GATEWAY_ERROR -> ErrorCode.ERROR_DOWNLOAD_INTERRUPTED_UNEXPECTED_GATEWAY
            DownloadErrorCode.DOWNLOAD_INTERRUPTED_GATEWAY_NOT_READY -> ErrorCode.ERROR_DOWNLOAD_INTERRUPTED_GATEWAY_NOT_READY
            DownloadErrorCode.DOWNLOAD_INTERRUPTED_DOWNLOAD_LIMIT_REACHED -> ErrorCode.ERROR_DOWNLOAD_INTERRUPTED_DOWNLOAD_LIMIT_REACHED
            DownloadErrorCode.DOWNLOAD_INTERRUPTED_GATEWAY_TRANSFER_REQUEST_SPIKE -> ErrorCode.ERROR_DOWNLOAD_INTERRUPTED_GATEWAY_TRANSFER_REQUEST_SPIKE
            DownloadErrorCode.DOWNLOAD_INTERRUPTED_NO_MATCHING_ONGOING_TRANSFER -> ErrorCode.ERROR_DOWNLOAD_INTERRUPTED_NO_MATCHING_ONGOING_TRANSFER
            DownloadErrorCode.DOWNLOAD_INTERRUPTED_INVALID_CONTENT_URI -> ErrorCode.ERROR_DOWNLOAD_INTERRUPTED_INVALID_CONTENT_URI
            DownloadErrorCode.DOWNLOAD_CONNECTION_TIMED_OUT -> ErrorCode.ERROR_DOWNLOAD_CONNECTION_TIMED_OUT
            DownloadErrorCode.DOWNLOAD_DEVICE_IS_ROOTED -> ErrorCode.ERROR_DOWNLOAD_DEVICE_IS_ROOTED
            DownloadErrorCode.DOWNLOAD_DRM_SERVER_FAILURE -> ErrorCode.ERROR_DOWNLOAD_DRM_SERVER_FAILURE
            DownloadErrorCode.DOWNLOAD_PROXIMITY_CHECK_ERROR -> ErrorCode.ERROR_DOWNLOAD_PROXIMITY_CHECK
            DownloadErrorCode.DOWNLOAD_PROXIMITY_SECURITY_ERROR -> ErrorCode.ERROR_DOWNLOAD_PROXIMITY_SECURITY
            DownloadErrorCode.DOWNLOAD_PROXIMITY_PEER_DEVICE_NOT_ACTIVATED -> ErrorCode.ERROR_DOWNLOAD_PROXIMITY_PEER_DEVICE_NOT_ACTIVATED
            // The else branch below is the catch-all. A player value without its own arm, such as
            // one added to the player enum later, is reported as ERROR_DOWNLOAD_UNKNOWN instead of
            // failing to compile.
            DownloadErrorCode.DOWNLOAD_CONTENT_SERVER_TIMEOUT -> ErrorCode.ERROR_DOWNLOAD_CONTENT_SERVER_TIMEOUT
            else -> ErrorCode.ERROR_DOWNLOAD_UNKNOWN
        }
    }

}
