package com.selnelix.domain.common.entity

import com.selnelix.domain.pdp.entity.OceanAudioTrack

/**
 * The HD stream of an on-demand asset: where it may be played, downloaded and its audio tracks.
 */
data class HDStreamFormatVod(
    val contentId: String,
    val isDownloadable: Boolean,
    val isStreamable: Boolean,
    val isAvailable: Boolean,
    val availableDevices: HashSet<String>,
    val oceanAudioTracks: List<OceanAudioTrack>
)
