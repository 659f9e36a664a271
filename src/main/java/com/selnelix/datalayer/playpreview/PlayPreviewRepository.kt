/*
 * Contract for fetching play preview playout details for a content id as a single-value stream.
 */
package com.selnelix.datalayer.playpreview

import com.selnelix.ovp.PlayPreviewResponse
import io.reactivex.Single

interface PlayPreviewRepository {
    fun getPlayPreviewResponse(contentId: String): Single<PlayPreviewResponse>
}
