package com.selnelix.analytics.mapper

import com.selnelix.data.model.Programme
import com.selnelix.data.model.Series
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey
import com.selnelix.domain.analytics.entity.AnalyticsTrackingAction

/**
 * Maps the asset a details page shows to the page view reported for it: the show title, content
 * id and programme type of a programme or series. Any other asset gives a page with no data.
 */
class AnalyticsActionMapper {

    fun map(asset: Any): AnalyticsTrackingAction {
        val data = HashMap<AnalyticsKey, String>()
        when (asset) {
            is Programme -> {
                asset.title?.let { data[AnalyticsKey.KEY_SHOW_TITLE] = it }
                asset.contentId?.let { data[AnalyticsKey.KEY_CONTENT_ID] = it }
                data[AnalyticsKey.KEY_PROGRAM_TYPE] = "programme"
            }
            is Series -> {
                asset.title?.let { data[AnalyticsKey.KEY_SHOW_TITLE] = it }
                asset.contentId?.let { data[AnalyticsKey.KEY_CONTENT_ID] = it }
                data[AnalyticsKey.KEY_PROGRAM_TYPE] = "series"
            }
        }
        val pageName = data[AnalyticsKey.KEY_SHOW_TITLE] ?: ""
        return AnalyticsTrackingAction.TrackPage(pageName, AnalyticsTrackingAction.AnalyticsData(data))
    }
}
