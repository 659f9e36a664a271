/*
 * Builds a fixed analytics tracking action for the click that goes to downloads from the offline
 * screen, and it takes no input. mapToDomain wraps the action name, page types and a context map
 * in a Success result. createContextData fills that map from the injected path helper and
 * online-status helper.
 */
package com.selnelix.downloads.offline

import android.content.Context

import com.selnelix.analytics.AnalyticsPathHelper
import com.selnelix.analytics.AnalyticsPathKey
import com.selnelix.domain.analytics.AnalyticsContract.ActionName
import com.selnelix.domain.analytics.AnalyticsContract.ActionType
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction
import com.selnelix.domain.analytics.entity.AnalyticsTrackingAction
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey as ContextKey
import com.selnelix.domain.analytics.entity.PageType
import com.selnelix.domain.analytics.entity.TrackingActionParams
import com.selnelix.domain.common.BaseMapperToDomainWithoutInput
import com.selnelix.util.AnalyticsHelper

class OfflineScreenDataToAnalyticsDataMapper(
    private val context: Context,
    private val analyticsPathHelper: AnalyticsPathHelper,
    private val analyticsHelper: AnalyticsHelper
) : BaseMapperToDomainWithoutInput<AnalyticsTrackingAction>() {

    override fun mapToDomain(): AnalyticsTrackingAction {
        return AnalyticsTrackingAction.Success(
            TrackingActionParams(
                AnalyticsAction.MY_DOWNLOADS_CLICK,
                listOf(PageType.KIDS.value, PageType.HOME.value),
                PageType.KIDS.value, PageType.HOME, createContextData()
            )
        )
    }

    private fun createContextData(): Map<ContextKey, String> = hashMapOf<ContextKey, String>().apply {
        // Builds the link details path: downloads / home / go to downloads / click
        analyticsPathHelper
            .append(AnalyticsPathKey.DOWNLOADS.value)
            .appendSeparator()
            .append(PageType.HOME.value)
            .appendSeparator()
            .appendSeparator()
            .append(ActionName.GO_TO_DOWNLOADS.value)
            .appendSeparator()
            .append(ActionType.CLICK.value)
        // Between home and the action name, two separators are appended with nothing between them;
        // toString then yields the whole built path.
        put(ContextKey.KEY_LINK_DETAILS, analyticsPathHelper.toString())
        // Online status is read from the Context when mapping runs, so it reflects connectivity at
        // that moment rather than when the mapper was built.
        put(ContextKey.KEY_ONLINE_STATUS, analyticsHelper.getOnlineOrOffline(context))
    }
}
