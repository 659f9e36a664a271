/*
 * Declares callback-based fetches of on-demand, SLE, preview and live playout data, each reporting
 * a typed response or an Exception, plus a heartbeat that is started with a position supplier and
 * stopped separately.
 */
package com.selnelix.ovp

import com.selnelix.player.model.IdType

interface OvpCallsApi : OvpCallsCleaner {
    fun getVodPlayoutData(contentId: String, ovpType: IdType, callback: Callback<VodOVPResponse, Exception>)
    fun getSlePlayoutData(contentId: String, callback: Callback<SleOVPResponse, Exception>)
    fun getPreviewPlayoutData(contentId: String, callback: Callback<PlayPreviewResponse, Exception>)
    fun getLivePlayoutData(serviceKey: String, callback: Callback<LiveOVPResponse, Exception>)
    fun startHeartbeat(streamPosition: () -> Int, callback: Callback<Unit, OvpApiException>)
    fun stopHeartbeat()
}
