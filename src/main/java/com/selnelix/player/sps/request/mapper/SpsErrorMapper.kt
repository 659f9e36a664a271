package com.selnelix.player.sps.request.mapper

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.selnelix.player.sps.SpsRequestException
import com.sky.sps.errors.SpsError

/**
 * Turns an SPS error answer from JS ({statusCode, message}) into the exception the player reports.
 * A missing map or status code gives status 0.
 */
class SpsErrorMapper {

    fun map(error: ReadableMap?): Throwable {
        val statusCode = if (error != null && error.hasKey(STATUS_CODE) && error.getType(STATUS_CODE) == ReadableType.Number) error.getInt(STATUS_CODE) else 0
        val message = if (error != null && error.hasKey(MESSAGE) && error.getType(MESSAGE) == ReadableType.String) error.getString(MESSAGE) else null
        return SpsRequestException(SpsError(statusCode, message), message ?: "SPS request failed")
    }

    companion object {
        private const val STATUS_CODE = "statusCode"
        private const val MESSAGE = "message"
    }
}
