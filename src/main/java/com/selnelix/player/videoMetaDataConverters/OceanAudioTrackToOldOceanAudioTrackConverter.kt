package com.selnelix.player.videoMetaDataConverters

import com.selnelix.domain.common.BaseMapperToPresentation
import com.selnelix.corecomponents.data.model.OceanAudioTrack

class OceanAudioTrackToOldOceanAudioTrackConverter : BaseMapperToPresentation<OceanAudioTrack, com.selnelix.corecomponents.data.model.OceanAudioTrack>() {
    /**
     * Source and result are the same class. The copy is built anew with only name and tracks
     * carried over.
     */
    override fun mapToPresentation(toBeTransformed: OceanAudioTrack): com.selnelix.corecomponents.data.model.OceanAudioTrack =
            com.selnelix.corecomponents.data.model.OceanAudioTrack.builder()
                    .setName(toBeTransformed.name())
                    .setTracks(toBeTransformed.tracks())
                    .build()
}
