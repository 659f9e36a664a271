/*
 * Converts a Programme domain entity into the player's VideoMetaData in one builder chain. Most
 * values are copied straight across. The colour palette and VOD stream format go through the two
 * injected converters to reach the older corecomponents model types, and numeric values are
 * widened to Long. Favourite and downloadable come from ScreenSize.REGULAR's flags rather than
 * from the programme, and asset and video types are fixed constants.
 */
package com.selnelix.player.videoMetaDataConverters

import com.selnelix.domain.common.BaseMapperToPresentation
import com.selnelix.domain.common.ContentType
import com.selnelix.domain.pdp.entity.Programme
import com.selnelix.domain.player.entity.VideoType
import com.selnelix.player.model.VideoMetaData
import com.selnelix.player.ui.ScreenSize

/**
 * Both collaborators are injected as concrete converter classes, and each is called once per
 * mapping: one for the palette, one for the stream format.
 */
class ProgrammeToVideoMetaDataConverter constructor(private val colorPaletteToOldColorPaletteConverter: ColorPaletteToOldColorPaletteConverter,
                                                    private val hdStreamFormatVodToOldHdStreamFormatVodConverter: HdStreamFormatVodToOldHdStreamFormatVodConverter) : BaseMapperToPresentation<Programme, VideoMetaData>() {

    /**
     * Series id and season id both take programme.id(). Live is the inverse of isVod(), so a VOD
     * programme (isVod true) gets live false and any other gets live true. startTime and
     * seasonNumber are widened with toLong; season 3, for example, becomes 3L.
     */
    override fun mapToPresentation(programme: Programme): VideoMetaData =
            VideoMetaData.builder()
                    .setContentId(programme.contentId())
                    .setSeriesId(programme.id())
                    .setSubtitle(programme.subtitle())
                    .setSeriesTitle(programme.seriesTitle())
                    .setSeasonId(programme.id())
                    .setSubbrand(programme.subbrand())
                    .setVideoType(VideoType.VOD_OTT)
                    .setSecondaryTitle(programme.secondaryTitle())
                    .setGenre(programme.genre())
                    .setDescription(programme.description())
                    .setAssetType(ContentType.TYPE_ASSET_PROGRAMME)
                    .setSubbrand(programme.subbrand())
                    .setTagline(programme.tagline())
                    .setAdvisory(programme.advisory())
                    .setFavourite(ScreenSize.REGULAR.flags().favourite())
                    .setDownloadable(ScreenSize.REGULAR.flags().downloadable())
                    .setColorPalette(colorPaletteToOldColorPaletteConverter.mapToPresentation(programme.colorPalette()))
                    .setSeasonNumber(programme.seasonNumber().toLong())
                    .setAutoplay(programme.autoplay())
                    .setVodStreamFormat(hdStreamFormatVodToOldHdStreamFormatVodConverter.mapToPresentation(programme.vodStreamFormat()))
                    .setBannerUrl(programme.bannerUrl())
                    .setEpisodeTitle(programme.episodeTitle())
                    .setAvailabilityLabel(programme.availabilityLabel())
                    .setArtwork(programme.artwork())
                    .setDirectors(programme.directors())
                    .setWriters(programme.writers())
                    .setCertificate(programme.certificate())
                    .setStartTime(programme.startTime().toLong())
                    .setLive(!programme.isVod())
                    .build()
}
