package com.selnelix.player.videoMetaDataConverters

import com.selnelix.corecomponents.data.model.ColorPalette
import com.selnelix.corecomponents.data.model.HDStreamFormatVod
import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel
import com.selnelix.domain.common.BaseMapperToPresentation
import com.selnelix.corecomponents.data.model.ColorPalette as DomainColorPalette
import com.selnelix.corecomponents.data.model.HDStreamFormatVod as DomainHDStreamFormatVod
import com.selnelix.player.model.VideoMetaData
import com.selnelix.player.ui.ScreenSize

class CollectionAssetUiModelToVideoMetadataConverter(
    private val colorPaletteToOldColorPaletteConverter: BaseMapperToPresentation<DomainColorPalette, ColorPalette>,
    private val hdStreamFormatVodToOldHdStreamFormatVodConverter: BaseMapperToPresentation<DomainHDStreamFormatVod, HDStreamFormatVod>
) : BaseMapperToPresentation<CollectionAssetUiModel, VideoMetaData>() {

    /**
     * Missing optional values get defaults: a null colour palette becomes a default
     * DomainColorPalette, so the palette converter always gets a non-null input, and a null season
     * number becomes 0. Episode and series numbers become strings and stay null when absent.
     * Favourite and OVP flags come from the REGULAR screen-size settings, not from the model.
     * Enabled is the inverse of isDisabled. The stream format goes to its converter unchanged,
     * including when it is null.
     */
    override fun mapToPresentation(toBeTransformed: CollectionAssetUiModel): VideoMetaData {
        return VideoMetaData.builder()
            .setContentId(toBeTransformed.contentId)
            .setTitle(toBeTransformed.title)
            .setBrand(toBeTransformed.brand)
            .setLicenseType(toBeTransformed.licenseType)
            .setPosterUrl(toBeTransformed.posterUrl)
            .setBannerUrl(toBeTransformed.bannerUrl)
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
            .setFavourite(ScreenSize.REGULAR.settings.isFavourite)
            .setOvpItem(ScreenSize.REGULAR.settings.isOvpItem)
            .setColorPalette(colorPaletteToOldColorPaletteConverter.mapToPresentation(toBeTransformed.colorPalette ?: DomainColorPalette()))
            .setSeasonNumber(toBeTransformed.seasonNumber ?: 0L)
            .setSeriesId(toBeTransformed.seriesId)
            .setVodStreamFormat(hdStreamFormatVodToOldHdStreamFormatVodConverter.mapToPresentation(toBeTransformed.vodStreamFormat))
            .setSubtitle(toBeTransformed.subtitle)
            .setEpisodeTitle(toBeTransformed.episodeTitle)
            .setAvailabilityText(toBeTransformed.availabilityText)
            .setSeriesTitle(toBeTransformed.seriesTitle)
            .setEpisodeNumber(toBeTransformed.episodeNumber?.toString())
            .setSeriesNumber(toBeTransformed.seriesNumber?.toString())
            .setImageUrl(toBeTransformed.imageUrl)
            .setProviderId(toBeTransformed.providerId)
            .setEnabled(!toBeTransformed.isDisabled)
            .build()
    }
}
