package com.selnelix.player.videoMetaDataConverters

import com.selnelix.corecomponents.data.model.ColorPalette
import com.selnelix.corecomponents.data.model.HDStreamFormatVod
import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.domain.common.BaseMapperToPresentation
import com.selnelix.domain.common.entity.ColorPalette as DomainColorPalette
import com.selnelix.domain.common.entity.HDStreamFormatVod as DomainHDStreamFormatVod
import com.selnelix.player.model.VideoMetaData

class CollectionAssetUiModelToVideoMetadataConverter(
    private val colorPaletteToOldColorPaletteConverter: BaseMapperToPresentation<DomainColorPalette, ColorPalette>,
    private val hdStreamFormatVodToOldHdStreamFormatVodConverter: BaseMapperToPresentation<DomainHDStreamFormatVod?, HDStreamFormatVod?>
) : BaseMapperToPresentation<CollectionAssetUiModel, VideoMetaData>() {

    /**
     * The stream type the cell's converter worked out is the video's type. Missing optional values
     * get defaults: a null colour palette becomes an all-zero
     * DomainColorPalette, so the palette converter always gets a non-null input, and a null season
     * number becomes 0. The episode number stays unset when absent. Favourite and OVP flags keep
     * the builder's defaults. The stream format goes to its converter unchanged, including when it
     * is null.
     */
    override fun mapToPresentation(toBeTransformed: CollectionAssetUiModel): VideoMetaData {
        return VideoMetaData.defaultBuilder()
            .setContentId(toBeTransformed.id)
            .setVideoType(toBeTransformed.streamType)
            .setTitle(toBeTransformed.title)
            .setBrand(toBeTransformed.brand)
            .setLicenseType(toBeTransformed.contentType)
            .setPosterUrl(toBeTransformed.posterUrl)
            .setBannerUrl(toBeTransformed.backdropUrl)
            .setPromoText(toBeTransformed.promoText)
            .setTags(toBeTransformed.tags)
            .setLanguage(toBeTransformed.language)
            .setAdvisory(toBeTransformed.advisory)
            .setSecondaryTitle(toBeTransformed.secondaryTitle)
            .setCastSummary(toBeTransformed.castSummary)
            .setCountry(toBeTransformed.country)
            .setDownloadable(toBeTransformed.downloadable)
            .setPromoText(toBeTransformed.promoText)
            .setSeasonId(toBeTransformed.seasonId)
            .setDescription(toBeTransformed.description)
            .setDirectors(toBeTransformed.directors)
            .setWriters(toBeTransformed.writers)
            .setColorPalette(colorPaletteToOldColorPaletteConverter.mapToPresentation(toBeTransformed.colorPalette ?: DomainColorPalette(0, 0, 0, 0)))
            .setSeasonNumber(toBeTransformed.seasonNumber?.toLong() ?: 0L)
            .setSeriesId(toBeTransformed.seriesId)
            .setVodStreamFormat(hdStreamFormatVodToOldHdStreamFormatVodConverter.mapToPresentation(toBeTransformed.vodStreamFormat))
            .setSubtitle(toBeTransformed.subtitle)
            .setEpisodeTitle(toBeTransformed.episodeTitle)
            .setAvailabilityText(toBeTransformed.availabilityText)
            .setSeriesTitle(toBeTransformed.showname)
            .episodeNumber(toBeTransformed.episodeNumber?.toString())
            .setImageUrl(toBeTransformed.imageUrl)
            .setProviderId(toBeTransformed.provider)
            .build()
    }
}
