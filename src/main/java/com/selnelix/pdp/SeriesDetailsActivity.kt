package com.selnelix.pdp

import android.content.Context
import android.content.Intent
import com.selnelix.data.model.Series
import eu.sky.atlas.prod.es.R

/**
 * The details page of a series, opened at a season and an episode.
 */
class SeriesDetailsActivity : BasePdpActivity() {

    override val layoutId: Int get() = R.layout.activity_series_details

    companion object {
        const val EXTRA_SEASON = "SEASON"
        const val EXTRA_EPISODE = "EPISODE"
        const val EXTRA_BADGE = "BADGE"

        @JvmStatic
        fun createIntent(context: Context, section: String?, providerId: String?, endpoint: String?, uuid: String?,
                         seasonId: Int, episodeId: Int, badge: String?, series: Series?, parentIntent: Intent?): Intent =
            BasePdpActivity.createIntent(context, SeriesDetailsActivity::class.java, section, providerId, endpoint,
                uuid, series, parentIntent)
                .putExtra(EXTRA_SEASON, seasonId)
                .putExtra(EXTRA_EPISODE, episodeId)
                .putExtra(EXTRA_BADGE, badge)
    }
}
