/*
 * Builds player VideoMetaData from a domain Episode. Only the colour palette and the VOD stream
 * format go through the two injected converters; every other value is copied or converted inline.
 * Every result is marked as an episode asset with video type VOD_OTT, whatever the episode holds.
 */
package com.selnelix.player.videoMetaDataConverters

import com.selnelix.domain.common.BaseMapperToPresentation
import com.selnelix.domain.common.ContentType
import com.selnelix.domain.pdp.entity.Episode
import com.selnelix.domain.video.entity.VideoType
import com.selnelix.player.model.VideoMetaData
import com.selnelix.player.ui.ScreenSize

class EpisodeToVideoMetaDataConverter(
    private val colorPaletteToOldColorPaletteConverter: ColorPaletteToOldColorPaletteConverter,
    private val hdStreamFormatVodToOldHdStreamFormatVodConverter: HdStreamFormatVodToOldHdStreamFormatVodConverter
) : BaseMapperToPresentation<Episode, VideoMetaData>() {

    /**
     * Content type and video type are fixed rather than read from the episode. The favourite and
     * OVP flags come from the REGULAR screen size's settings, not from the episode. Series and
     * episode numbers are stored as strings through toString, so episodeNumber 4 becomes "4",
     * while seasonNumber 2 becomes 2L. The palette goes straight to a converter whose parameter is
     * a non-null palette. Enabled is the negation of isDisabled, so an episode with isDisabled
     * false comes out enabled.
     */
    override fun mapToPresentation(toBeTransformed: Episode): VideoMetaData {
        return VideoMetaData.builder()
            .setContentId(toBeTransformed.contentId)
            .setTitle(toBeTransformed.title)
            .setBrand(toBeTransformed.brand)
            .setBannerUrl(toBeTransformed.bannerUrl)
            .setLicenseType(toBeTransformed.licenseType)
            .setPosterUrl(toBeTransformed.posterUrl)
            .setSecondaryTitle(toBeTransformed.secondaryTitle)
            .setDescription(toBeTransformed.description)
            .setContentType(ContentType.TYPE_ASSET_EPISODE)
            .setVideoType(VideoType.VOD_OTT)
            .setCountry(toBeTransformed.country)
            .setFavourite(ScreenSize.REGULAR.settings.isFavourite)
            .setOvpItem(ScreenSize.REGULAR.settings.isOvpItem)
            .setSeriesTitle(toBeTransformed.seriesTitle)
            .setPromoText(toBeTransformed.promoText)
            .setSeriesNumber(toBeTransformed.seriesNumber.toString())
            .setEpisodeNumber(toBeTransformed.episodeNumber.toString())
            .setColorPalette(colorPaletteToOldColorPaletteConverter.mapToPresentation(toBeTransformed.colorPalette))
            .setSeasonNumber(toBeTransformed.seasonNumber.toLong())
            .setSeriesId(toBeTransformed.seriesId)
            .setVodStreamFormat(hdStreamFormatVodToOldHdStreamFormatVodConverter.mapToPresentation(toBeTransformed.vodStreamFormat))
            .setSubtitle(toBeTransformed.subtitle)
            .setEpisodeTitle(toBeTransformed.episodeTitle)
            .setAvailableFrom(toBeTransformed.availableFrom)
            .setDirectors(toBeTransformed.directors)
            .setWriters(toBeTransformed.writers)
            .setCertificate(toBeTransformed.certificate)
            .setImageUrl(toBeTransformed.imageUrl)
            .setEnabled(!toBeTransformed.isDisabled)
            .build()
    }
}
