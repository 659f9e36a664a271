/*
 * Builds a SingleLiveEventTimeInfo from a ReadableMap by reading its nested "timeInfo" map and
 * taking the preTimeInfo and timeInfo strings from that inner map.
 */
package com.selnelix.datalayer.pdp

import com.facebook.react.bridge.ReadableMap
import com.selnelix.data.error.ConverterException
import com.selnelix.domain.common.BaseMapperToDomain
import com.selnelix.domain.pdp.entity.SingleLiveEventTimeInfo
import com.selnelix.util.ReadableMapUtils

class ReadableMapToSingleLiveEventTimeInfoConverter : BaseMapperToDomain<ReadableMap, SingleLiveEventTimeInfo>() {

    @Throws(ConverterException::class)
    override fun mapToDomain(toBeTransformed: ReadableMap): SingleLiveEventTimeInfo {
        val timeInfo = ReadableMapUtils.getMap(toBeTransformed, TIME_INFO)
        return SingleLiveEventTimeInfo(
            preTimeInfo = ReadableMapUtils.getString(timeInfo, "preTimeInfo"),
            timeInfo = ReadableMapUtils.getString(timeInfo, TIME_INFO)
        )
    }

    companion object {
        /**
         * Used at both levels: as the key of the outer map's nested map and as the key of the
         * string read from within it.
         */
        private const val TIME_INFO = "timeInfo"
    }
}
