/*
 * Picks the header fields for a details page by runtime type. A Programme fills the whole model, a
 * Series sets only the title, channel name and watchlist flag, and anything else gets a
 * BasePdpUiModel built with all its defaults.
 */
package com.selnelix.pdp

import com.selnelix.data.model.Programme
import com.selnelix.data.model.Series
import com.selnelix.domain.common.BaseMapperToPresentation

/**
 * Maps the asset of a details page (a programme or a series) to its header values.
 */
class AnyAssetToBasePdpUiModelConverter : BaseMapperToPresentation<Any, BasePdpUiModel>() {

    override fun mapToPresentation(toBeTransformed: Any): BasePdpUiModel = when (toBeTransformed) {
        is Programme -> with(toBeTransformed) {
            // Duration is cut to whole minutes, so 5999 seconds become 99. hd is true whenever an
            // HD VOD format is present, a missing description becomes an empty synopsis, and
            // availability carries dateTime only when the item is not available.
            BasePdpUiModel(
                title = title,
                subtitle = channelName,
                imageUrl = landscapeImageUrl,
                posterUrl = portraitImageUrl,
                classification = classification,
                darkLogoUrl = channelLogoUrlDark,
                lightLogoUrl = channelLogoUrlLight,
                subtitlesAvailable = subtitlesAvailable,
                durationMinutes = (durationSeconds / 60).toInt(),
                progress = progress,
                genres = genres,
                year = yearOfRelease,
                ageRating = certification,
                hd = hdStreamFormatVod != null,
                directors = directors,
                rating = ratingPercentage,
                ratingIconUrl = ratingIconUrl,
                cast = cast,
                synopsis = description ?: "",
                availability = if (isAvailable) null else dateTime,
                downloadable = isDownloadable,
                watchlistEnabled = true
            )
        }
        is Series -> BasePdpUiModel(title = toBeTransformed.title, subtitle = toBeTransformed.channelName,
            watchlistEnabled = true)
        else -> BasePdpUiModel()
    }
}
