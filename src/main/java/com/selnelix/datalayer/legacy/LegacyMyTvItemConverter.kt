package com.selnelix.datalayer.legacy

import com.selnelix.data.model.MyTvItem
import com.selnelix.domain.common.BaseMapperToPresentation
import com.selnelix.player.videoMetaDataConverters.ColorPaletteToOldColorPaletteConverter
import com.selnelix.player.videoMetaDataConverters.HdStreamFormatVodToOldHdStreamFormatVodConverter
import com.selnelix.player.videoMetaDataConverters.OceanAudioTrackToOldOceanAudioTrackConverter

/**
 * Both converters default to new instances. Passing others through the constructor replaces how
 * palette and HD stream format are converted.
 */
open class LegacyMyTvItemConverter(
    private val colorPaletteConverter: ColorPaletteToOldColorPaletteConverter = ColorPaletteToOldColorPaletteConverter(),
    private val hdStreamFormatVodConverter: HdStreamFormatVodToOldHdStreamFormatVodConverter = HdStreamFormatVodToOldHdStreamFormatVodConverter(OceanAudioTrackToOldOceanAudioTrackConverter())
) : BaseMapperToPresentation<com.selnelix.data.model.MyTvItem, MyTvItem>() {
    override fun mapToPresentation(toBeTransformed: com.selnelix.data.model.MyTvItem): MyTvItem {
        // Every field up to availabilityLabel is copied as is, with no conversion or null check.
        val myTvItemBuilder: MyTvItem.Builder = MyTvItem.builder()
            .id(toBeTransformed.id)
            .title(toBeTransformed.title)
            .contentId(toBeTransformed.contentId)
            .channelName(toBeTransformed.channelName)
            .duration(toBeTransformed.duration)
            .imageUrl(toBeTransformed.imageUrl)
            .seriesName(toBeTransformed.seriesName)
            .episodeTitle(toBeTransformed.episodeTitle)
            .synopsis(toBeTransformed.synopsis)
            .progress(toBeTransformed.progress)
            .endpoint(toBeTransformed.endpoint)
            .providerVariantId(toBeTransformed.providerVariantId)
            .seriesId(toBeTransformed.seriesId)
            .certification(toBeTransformed.certification)
            .genre(toBeTransformed.genre)
            .subGenre(toBeTransformed.subGenre)
            .channelLogoUrl(toBeTransformed.channelLogoUrl)
            .backgroundUrl(toBeTransformed.backgroundUrl)
            .landscapeUrl(toBeTransformed.landscapeUrl)
            .downloadable(toBeTransformed.downloadable)
            .available(toBeTransformed.available)
            .type(toBeTransformed.type)
            .uuid(toBeTransformed.uuid)
            .seasonId(toBeTransformed.seasonId)
            .streamable(toBeTransformed.streamable)
            .watched(toBeTransformed.watched)
            .startTime(toBeTransformed.startTime)
            .lastWatched(toBeTransformed.lastWatched)
            .airingType(toBeTransformed.airingType)
            .classification(toBeTransformed.classification)
            .ratingPercentage(toBeTransformed.ratingPercentage)
            .channelLogoUrlDark(toBeTransformed.channelLogoUrlDark)
            .pdpEndpoint(toBeTransformed.pdpEndpoint)
            .releaseYear(toBeTransformed.releaseYear)
            .accessRight(toBeTransformed.accessRight)
            .availabilityLabel(toBeTransformed.availabilityLabel)

        val colorPalette = toBeTransformed.colorPalette
        // The colorPalette setter is called only when a palette is present. With null it is never
        // called, so the builder keeps whatever it holds by default.
        if (colorPalette != null) {
            myTvItemBuilder.colorPalette(
                colorPaletteConverter.toColorPalette(colorPalette)
            )
        }

        val hdStreamFormatVod = toBeTransformed.hdStreamFormatVod
        // Same rule as the palette: the setter is skipped entirely when the source has no HD
        // stream format.
        if (hdStreamFormatVod != null) {
            myTvItemBuilder.hdStreamFormatVod(
                hdStreamFormatVodConverter.mapToPresentation(hdStreamFormatVod)
            )
        }

        // Returns a new item built from the builder. The input item is only read, never changed.
        return myTvItemBuilder.build()
    }
}
