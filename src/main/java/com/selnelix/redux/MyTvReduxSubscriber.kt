/*
 * Turns a Redux selector's state, streamed over the React Native bridge, into lists of MyTvItem
 * domain objects. subscribe asks the redux module for the selector's state stream and maps each
 * emitted array through the item converter, one element at a time. By default that converter is
 * built with its own colour palette, HD stream format and live event time converters.
 */
package com.selnelix.redux

import com.facebook.react.bridge.WritableMap
import com.selnelix.data.error.ConverterException
import com.selnelix.data.mytv.MyTvReduxProxy
import com.selnelix.datalayer.mapper.ColorPaletteConverter
import com.selnelix.datalayer.mapper.HDStreamFormatVodConverter
import com.selnelix.datalayer.pdp.ReadableMapToSingleLiveEventTimeInfoConverter
import com.selnelix.datalayer.myTv.ReadableMapToMyTvItemConverter
import com.selnelix.domain.myTv.entity.MyTvItem
import com.selnelix.react.rnModule.RNReduxModule
import io.reactivex.Observable

class MyTvReduxSubscriber(private val reduxModule: RNReduxModule,
                          private val tvItemConverter: ReadableMapToMyTvItemConverter =
                              ReadableMapToMyTvItemConverter(colorPaletteConverter = ColorPaletteConverter(),
                                  hdStreamFormatVodConverter = HDStreamFormatVodConverter(),
                                  singleLiveEventTimeInfoConverter = ReadableMapToSingleLiveEventTimeInfoConverter())
) : MyTvReduxProxy {

    /**
     * Each emission builds a fresh list, so subscribers never share a list between updates.
     */
    override fun subscribe(selectorKey: String, params: WritableMap?): Observable<List<MyTvItem>> {
        return reduxModule.selectState(selectorKey)
            .map { readableNativeArray ->
                val list = mutableListOf<MyTvItem>()
                // A null or non-array state gives an empty list rather than an error.
                if (!readableNativeArray.isNull && readableNativeArray.asArray() != null) {
                    val nativeArray = readableNativeArray.asArray()
                    val length = nativeArray.size()
                    for (i in 0 until length) {
                        // One null element aborts the whole emission with a ConverterException,
                        // which reaches subscribers as a stream error.
                        val readableMap = nativeArray.getMap(i) ?: throw ConverterException("MyTv item in index $i is null. Using redux selector $selectorKey")
                        list.add(tvItemConverter.mapToDomain(readableMap))
                    }
                }
                list
            }
    }
}
