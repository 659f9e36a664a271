package com.selnelix.player.videoMetaDataConverters

import com.selnelix.domain.common.BaseMapperToPresentation
import com.selnelix.domain.pdp.entity.OceanAudioTrack

class OceanAudioTrackToOldOceanAudioTrackConverter : BaseMapperToPresentation<OceanAudioTrack, com.selnelix.corecomponents.data.model.HDStreamFormatVod.AudioTrack>() {
    /**
     * The domain track becomes the content models' audio track: its name is the language code and
     * its tracks the channel layouts.
     */
    override fun mapToPresentation(toBeTransformed: OceanAudioTrack): com.selnelix.corecomponents.data.model.HDStreamFormatVod.AudioTrack =
            com.selnelix.corecomponents.data.model.HDStreamFormatVod.AudioTrack(
                    toBeTransformed.name,
                    toBeTransformed.tracks)
}
