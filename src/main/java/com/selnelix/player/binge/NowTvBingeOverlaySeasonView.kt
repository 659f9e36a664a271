/*
 * Season-style next-item overlay that inflates player_next_season into itself. It fills the
 * episode and season text before handing on to the base prepare, and can fill a carousel of
 * up-next items. The season subtitle is filled only for the large overlay when a season number is
 * present.
 */
package com.selnelix.player.binge

import android.content.Context
import android.util.AttributeSet
import com.selnelix.corecomponents.view.widget.CustomTextView
import com.selnelix.player.interaction.binge.BingeModel
import com.selnelix.player.interaction.binge.NextEpisodeBingeModel
import com.selnelix.player.interaction.binge.TrailerBingeModel
import com.selnelix.view.widget.bingeCarousel.BingeCarouselAdapter
import com.selnelix.view.widget.bingeCarousel.CarouselRecyclerView
import eu.sky.atlas.prod.es.R
import kotlinx.android.synthetic.main.player_next_season.view.*

class NowTvBingeOverlaySeasonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseOverlayView(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.player_next_season, this)
    }

    override fun prepare(nextItemModel: NextItemModel, useLargeOverlay: Boolean, autoPlayNextContent: Boolean) {
        val season = nextItemModel.seasonNumber
        val subtitle = getSubtitle(useLargeOverlay, nextItemModel)

        episodeSubtitle.text = nextItemModel.episodeTitle
        // With no season number, the season subtitle is cleared.
        if (season != null) {
            seasonSubtitle.text = subtitle
        } else {
            seasonSubtitle.text = ""
        }
        // The base prepare runs last, after the texts are set, and starts the image load and
        // dismiss-listener setup.
        super.prepare(nextItemModel, useLargeOverlay, autoPlayNextContent)
    }

    override fun onDismissAnimationEnd() {
    }

    /**
     * The up-next items (the trailers, or the next episode, that play after the video) in the
     * overlay's carousel; the carousel shows only when there are some.
     */
    fun showUpNext(upNext: List<BingeModel>) {
        // A trailer model with three trailers yields three items and a next-episode model yields
        // one, all with a null season number.
        val items = upNext.flatMap { model ->
            when (model) {
                is TrailerBingeModel -> model.trailers.map { NextItemModel(it.title, null, it.posterImageUrl) }
                is NextEpisodeBingeModel -> listOf(NextItemModel(model.videoMetaData.title, null, model.videoMetaData.imageUrl))
            }
        }
        val carousel = findViewById<CarouselRecyclerView>(R.id.binge_carousel)
        carousel.adapter = BingeCarouselAdapter(items)
        carousel.visibility = if (items.isEmpty()) GONE else VISIBLE
    }

    private fun getSubtitle(useLargeOverlay: Boolean, nextItemModel: NextItemModel): String {
        // Returns an empty string for the small overlay or a missing season, which in prepare has
        // the same effect as clearing the subtitle.
        nextItemModel.seasonNumber?.let { season ->
            return if (useLargeOverlay) getLargeOverlaySeasonSubtitle(season) else ""
        }
        return ""
    }

    private fun getLargeOverlaySeasonSubtitle(seasonTitle: String): String {
        // The localised season label's {NUMBER} placeholder is replaced by the season value, so
        // season "2" puts "2" where {NUMBER} was.
        return localise(R.string.season).replace("{NUMBER}", seasonTitle)
    }

    private fun setLargeOverlayAutoPlayTitle(autoPlayTitle: String) {
        findViewById<CustomTextView>(R.id.player_next_content_autoplay_title).text = autoPlayTitle
    }
}
