package com.selnelix.ovp

/**
 * Playout data of a VOD item: where to stream it from and the DRM licence to play it with.
 */
data class VodOVPResponse(val streamUrl: String?, val adsStreamUrl: String?, val assetId: String?, val userId: String?, val licenceToken: String?)

/** Playout data of a single live event. */
data class SleOVPResponse(val streamUrl: String?, val adsStreamUrl: String?, val assetId: String?, val userId: String?, val licenceToken: String?)

/** Playout data of a linear channel. */
data class LiveOVPResponse(val streamUrl: String?, val adsStreamUrl: String?, val assetId: String?, val userId: String?, val licenceToken: String?)

/** Playout data of a preview (trailer). */
data class PlayPreviewResponse(val streamUrl: String?, val assetId: String?, val userId: String?, val licenceToken: String?)
