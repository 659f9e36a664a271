/*
 * Converts a Shortform domain entity into the player's VideoMetaData, copying most fields and
 * filling the rest with fixed values. Unlike the programme converter, it parses the asset type
 * from the entity's type string and matches the video type by name. Favourite and downloadable
 * still come from ScreenSize.REGULAR's flags. Colour palette and VOD stream format pass through
 * the two injected mappers, and live is the inverse of isVod().
 */
package com.selnelix.player.videoMetaDataConverters

import com.selnelix.corecomponents.data.model.ColorPalette as OldColorPalette
import com.selnelix.corecomponents.data.model.HDStreamFormatVod as OldHdStreamFormatVod
import com.selnelix.domain.common.BaseMapperToPresentation
import com.selnelix.domain.common.ContentType
import com.selnelix.corecomponents.data.model.ColorPalette
import com.selnelix.corecomponents.data.model.HDStreamFormatVod
import com.selnelix.domain.pdp.entity.Shortform
import com.selnelix.domain.player.entity.VideoType
import com.selnelix.player.model.VideoMetaData
import com.selnelix.player.ui.ScreenSize

/**
 * The mappers are typed as BaseMapperToPresentation, so any subclass with these type arguments can
 * be injected. Each alias names the same corecomponents class as its plain import, so both mappers
 * map a type onto itself. Video type matching upper-cases the string first, so "vod_ott" becomes
 * "VOD_OTT" and selects VideoType.VOD_OTT.
 */
class ShortformVideoMetaDataConverter(private val colorPaletteToOldColorPaletteConverter: BaseMapperToPresentation<ColorPalette, OldColorPalette>,
                                      private val hdStreamFormatVodToOldHdStreamFormatVodConverter: BaseMapperToPresentation<HDStreamFormatVod, OldHdStreamFormatVod>) :
    BaseMapperToPresentation<Shortform, VideoMetaData>() {

    /**
     * A null or unrecognised videoType maps to VideoType.UNKNOWN. A null colour palette stays
     * null. Series and season id both take
     * id(), and promo text repeats the title. Secondary title, poster, season number and autoplay
     * get fixed values.
     */
    override fun mapToPresentation(toBeTransformed: Shortform): VideoMetaData =
        VideoMetaData.builder()
            .setContentId(toBeTransformed.contentId())
            .setTitle(toBeTransformed.title())
            .setSeriesId(toBeTransformed.id())
            .setSeasonId(toBeTransformed.id())
            .setSubtitle(toBeTransformed.subtitle())
            .setSeriesTitle(toBeTransformed.seriesTitle())
            .setSecondaryTitle("")
            .setAdvisory(toBeTransformed.advisory())
            .setAssetType(ContentType.parse(toBeTransformed.type()))
            .setVideoType(VideoType.values().firstOrNull { it.name == toBeTransformed.videoType()?.toUpperCase() } ?: VideoType.UNKNOWN)
            .setDescription(toBeTransformed.description())
            .setFavourite(ScreenSize.REGULAR.flags().favourite())
            .setDownloadable(ScreenSize.REGULAR.flags().downloadable())
            .setBrand(toBeTransformed.brand())
            .setSubbrand(toBeTransformed.subbrand())
            .setPosterUrl("")
            .setPromoText(toBeTransformed.title())
            .setColorPalette(toBeTransformed.colorPalette()?.let { colorPaletteToOldColorPaletteConverter.mapToPresentation(it) })
            .setSeasonNumber(0)
            .setAutoplay(false)
            .setVodStreamFormat(hdStreamFormatVodToOldHdStreamFormatVodConverter.mapToPresentation(toBeTransformed.vodStreamFormat()))
            .setBannerUrl(toBeTransformed.bannerUrl())
            .setEpisodeTitle(toBeTransformed.episodeTitle())
            .setLive(!toBeTransformed.isVod())
            .build()
}
