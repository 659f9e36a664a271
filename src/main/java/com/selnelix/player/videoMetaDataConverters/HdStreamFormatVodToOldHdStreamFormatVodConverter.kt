package com.selnelix.player.videoMetaDataConverters

import com.selnelix.corecomponents.data.model.HDStreamFormatVod
import com.selnelix.domain.common.BaseMapperToPresentation
import com.selnelix.domain.common.entity.HDStreamFormatVod as DomainHDStreamFormatVod

/**
 * Turns the domain HD stream format into the one the content models and VideoMetaData carry: the
 * content id is the stream's id, then its devices and its audio tracks. No format gives none.
 */
class HdStreamFormatVodToOldHdStreamFormatVodConverter(
    private val oceanAudioTrackToOldOceanAudioTrackConverter: OceanAudioTrackToOldOceanAudioTrackConverter
) : BaseMapperToPresentation<DomainHDStreamFormatVod?, HDStreamFormatVod?>() {

    override fun mapToPresentation(toBeTransformed: DomainHDStreamFormatVod?): HDStreamFormatVod? =
        toBeTransformed?.let {
            HDStreamFormatVod(
                it.contentId,
                ArrayList(it.availableDevices),
                it.oceanAudioTracks.map { track -> oceanAudioTrackToOldOceanAudioTrackConverter.mapToPresentation(track) }
            )
        }
}
