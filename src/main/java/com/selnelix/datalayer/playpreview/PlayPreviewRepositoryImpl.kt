/*
 * Adapts the callback-based dispatcher request for short-form video playout details into an RxJava
 * Single. Each subscription starts a request and hands it a listener bound to that subscription's
 * emitter. The listener turns the raw map into a PlayPreviewResponse with the injected converter.
 * It emits non-null data as success, null data as a NullPointerException, and error maps as errors
 * built by the SPS error mapper.
 */
package com.selnelix.datalayer.playpreview

import com.facebook.react.bridge.ReadableMap
import com.selnelix.data.listener.OnDataLoadedListener
import com.selnelix.datalayer.mapper.ReadableMapConverter
import com.selnelix.ovp.PlayPreviewResponse
import com.selnelix.player.sps.request.mapper.SpsErrorMapper
import com.selnelix.react.rnModule.RNRequestDispatcherModule
import io.reactivex.Single
import io.reactivex.SingleEmitter

class PlayPreviewRepositoryImpl(
    private val requestDispatcherModule: RNRequestDispatcherModule,
    private val spsErrorMapper: SpsErrorMapper,
    private val readableMapToPlayPreviewResponseConverter: ReadableMapConverter<PlayPreviewResponse>
) : PlayPreviewRepository {

    override fun getPlayPreviewResponse(contentId: String): Single<PlayPreviewResponse> {
        // Single.create defers the work, so each subscription sends a new dispatcher request, and
        // nothing is sent until someone subscribes.
        return Single.create { emitter ->
            requestDispatcherModule.getShortformVideoPlayoutDetails(
                createCallback(emitter),
                contentId
            )
        }
    }

    private fun createCallback(emitter: SingleEmitter<PlayPreviewResponse>) =
        object : OnDataLoadedListener<PlayPreviewResponse> {
            override fun onDataLoaded(data: PlayPreviewResponse?) {
                data?.let {
                    emitter.onSuccess(it)
                } ?: emitter.onError(NullPointerException("player params null for getShortformVideoPlayoutDetails call"))
            }

            // A null map becomes null without calling the converter.
            override fun convert(map: ReadableMap?): PlayPreviewResponse? = map?.let {
                readableMapToPlayPreviewResponseConverter.mapToDomain(it)
            }

            override fun onError(map: ReadableMap?) {
                emitter.onError(spsErrorMapper.map(map))
            }
        }
}
