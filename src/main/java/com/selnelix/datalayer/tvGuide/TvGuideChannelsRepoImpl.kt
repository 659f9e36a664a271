/*
 * Loads TV guide channels for a navigation section through a request dispatcher reached via the
 * React Native bridge, and exposes the result as a Single. The current SingleSubject holds one
 * request's outcome. A new subject and request are created only once the previous one has
 * finished. Setup runs on the Android main thread, and the dispatcher callback resolves the
 * subject with mapped channels or an error.
 */
package com.selnelix.datalayer.tvGuide

import android.content.Context
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.selnelix.data.listener.OnDataLoadedListener
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.domain.tvGuide.entity.TvGuideChannelData
import com.selnelix.domain.tvGuide.repository.TvGuideChannelsRepo
import com.selnelix.player.nextbestactions.JSRequestHelper
import com.selnelix.react.rnModule.RNRequestDispatcherModule
import com.selnelix.util.ReadableMapUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.SingleSubject

class TvGuideChannelsRepoImpl(
    private val context: Context,
    private val readableMapToTvGuideChannelData: BaseMapperToDomain<ReadableMap, TvGuideChannelData>
) : JSRequestHelper(), TvGuideChannelsRepo {

    /**
     * Reassigned for each new request; callback results always go to whichever subject is current.
     */
    private var single: SingleSubject<List<TvGuideChannelData>> = SingleSubject.create()
    private var disposableForExecutionOfJs: Disposable? = null
    private var sectionNavigation: String? = null

    init {
        // Starts out completed with an empty list so the first call triggers a request
        single.onSuccess(ArrayList())
    }

    /**
     * While a request is still pending, every caller gets that same pending subject and the new
     * sectionNavigation is ignored.
     */
    override fun getTvGuideChannels(sectionNavigation: String): Single<List<TvGuideChannelData>> {
        if (isPreviousBackendRequestCompleted()) {
            single = SingleSubject.create()
            this.sectionNavigation = sectionNavigation
            initialiseOnUiThread()
        }
        return single
    }

    /**
     * Hands the context to loadRequestDispatcher on the main thread; failures are only logged.
     */
    private fun initialiseOnUiThread() {
        disposableForExecutionOfJs = Single.just(context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Context> { this.loadRequestDispatcher(it) }, ErrorLogConsumer)
    }

    private fun isPreviousBackendRequestCompleted() = single.hasValue() || single.hasThrowable()

    /**
     * If dispatcherModule is null, no request is made, the subject stays pending, and later calls
     * keep returning it.
     */
    override fun onRequestDispatcherReady(dispatcherModule: RNRequestDispatcherModule?) {
        disposableForExecutionOfJs?.dispose()
        dispatcherModule?.getTvGuideChannels(object : OnDataLoadedListener<ReadableMap> {
            override fun onError(readableMap: ReadableMap?) {
                single.onError(TvGuideRepoException())
            }

            override fun onDataLoaded(readableMap: ReadableMap?) {
                single.onSuccess(convertReadableMapToTvGuideChannelList(readableMap))
            }

            override fun convert(readableMap: ReadableMap?): ReadableMap? {
                return readableMap
            }
        }, sectionNavigation)
    }

    private fun convertReadableMapToTvGuideChannelList(readableMap: ReadableMap?): List<TvGuideChannelData> {
        // A null map is replaced by an empty one before its "result" array is read. For example,
        // {"result": [a, b]} yields two maps, which are mapped to two channel entries.
        val channelList = ReadableMapUtils.toReadableMapList(ReadableMapUtils.getArray(readableMap ?: Arguments.createMap(), RESULT, true))
        return readableMapToTvGuideChannelData.mapToDomain(channelList)
    }

    class TvGuideRepoException : Throwable()

    companion object {

        private const val RESULT = "result"
    }
}
