package com.selnelix.domain.pdp.entity

/**
 * The audio tracks (names) offered for one language code.
 */
data class OceanAudioTrack(val name: String, val tracks: List<String>)
