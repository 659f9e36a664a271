package com.selnelix.datalayer.playpreview

import com.facebook.react.bridge.ReadableMap
import com.selnelix.datalayer.mapper.ReadableMapConverter
import com.selnelix.ovp.PlayPreviewResponse
import com.selnelix.util.ReadableMapUtils

/**
 * Reads the playout data JS answers for a shortform video: {streamUrl, assetId, userId,
 * licenceToken}; a missing value is null.
 */
class ReadableMapToPlayPreviewResponseConverter : ReadableMapConverter<PlayPreviewResponse>() {

    override fun mapToDomain(toBeTransformed: ReadableMap): PlayPreviewResponse =
        PlayPreviewResponse(
            ReadableMapUtils.getNullableString(toBeTransformed, "streamUrl", false),
            ReadableMapUtils.getNullableString(toBeTransformed, "assetId", false),
            ReadableMapUtils.getNullableString(toBeTransformed, "userId", false),
            ReadableMapUtils.getNullableString(toBeTransformed, "licenceToken", false)
        )
}
