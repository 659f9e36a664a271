/*
 * Maps the domain My TV item into the legacy data-model MyTvItem through that model's builder.
 * Plain fields are copied across in one chain, then the two optional nested values, colour palette
 * and HD stream format, go through the injected converters only when they are present. The
 * converters are the only state held per instance, so separate calls do not affect each other and
 * can come in any order.
 */
package com.selnelix.datalayer.legacy

import com.selnelix.data.model.MyTvItem
import com.selnelix.domain.common.BaseMapperToPresentation
import com.selnelix.player.videoMetaDataConverters.ColorPaletteToOldColorPaletteConverter
import com.selnelix.player.videoMetaDataConverters.HdStreamFormatVodToOldHdStreamFormatVodConverter
import com.selnelix.player.videoMetaDataConverters.OceanAudioTrackToOldOceanAudioTrackConverter

/**
 * Turns a My TV item from the JS store into the legacy item the My TV rails and playback read. Both
 * converters default to new instances. Passing others through the constructor replaces how palette
 * and HD stream format are converted.
 */
open class LegacyMyTvItemConverter(
    private val colorPaletteConverter: ColorPaletteToOldColorPaletteConverter = ColorPaletteToOldColorPaletteConverter(),
    private val hdStreamFormatVodConverter: HdStreamFormatVodToOldHdStreamFormatVodConverter = HdStreamFormatVodToOldHdStreamFormatVodConverter(OceanAudioTrackToOldOceanAudioTrackConverter())
) : BaseMapperToPresentation<com.selnelix.domain.myTv.entity.MyTvItem, MyTvItem>() {
    /**
     * Several domain fields land under other builder names: contentId becomes the program id, name
     * the player title, watchedDate the time progressed, seriesEndpoint the PDP endpoint and
     * availabilityInfo the days left.
     */
    override fun mapToPresentation(toBeTransformed: com.selnelix.domain.myTv.entity.MyTvItem): MyTvItem {
        // Every field up to pdpEpisodeTitle is copied as is, with no conversion or null check.
        val myTvItemBuilder: MyTvItem.Builder = MyTvItem.builder()
            .setIdentifier(toBeTransformed.identifier)
            .setTitle(toBeTransformed.title)
            .setProgramId(toBeTransformed.contentId)
            .setChannelName(toBeTransformed.channelName)
            .setPlayerTitleForEpisode(toBeTransformed.name)
            .setEpisodeName(toBeTransformed.episodeName)
            .setEpisodeTitle(toBeTransformed.episodeTitle)
            .setPdpEpisodeTitle(toBeTransformed.episodePdpTitle)
            .setSynopsisBrief(toBeTransformed.synopsisBrief)
            .setSynopsisLong(toBeTransformed.synopsisLong)
            .setProgress(toBeTransformed.progress)
            .setStreamPosition(toBeTransformed.position)
            .setEndpoint(toBeTransformed.endpoint)
            .setProviderVariantId(toBeTransformed.providerVariantId)
            .setCertificate(toBeTransformed.certificate)
            .setGenre(toBeTransformed.genres)
            .setChannelLogo(toBeTransformed.channelImageUrl)
            .setChannelLogoHeightPercentage(toBeTransformed.channelLogoHeightPercentage)
            .setLandscapeImage(toBeTransformed.landscapeUrl)
            .setAvailable(toBeTransformed.isAvailable)
            .setCatalogItemType(toBeTransformed.type)
            .setSectionNavigation(toBeTransformed.sectionNavigation)
            .setSeason(toBeTransformed.season)
            .setEpisode(toBeTransformed.episode)
            .setSeasonNumber(toBeTransformed.seasonNumber)
            .setEpisodeNumber(toBeTransformed.episodeNumber)
            .setTimeProgressed(toBeTransformed.watchedDate)
            .setStartOfCredits(toBeTransformed.startOfCredits)
            .setSubtitlesAvailable(toBeTransformed.hasSubtitles)
            .setClassification(toBeTransformed.classification)
            .setRatingPercentage(toBeTransformed.ratingPercentage)
            .setFilteredRatingPercentage(toBeTransformed.filteredRatingPercentage)
            .setRatingIconUrl(toBeTransformed.ratingIconUrl)
            .setPdpEndPoint(toBeTransformed.seriesEndpoint)
            .setYear(toBeTransformed.year)
            .setDaysLeft(toBeTransformed.availabilityInfo)

        // A null palette skips the setter entirely, so the built item keeps whatever palette the
        // builder holds by default instead of receiving null.
        val colorPalette = toBeTransformed.colorPalette
        if (colorPalette != null) {
            myTvItemBuilder.setColorPalette(
                colorPaletteConverter.mapToPresentation(colorPalette)
            )
        }

        // Same rule as the palette: only a non-null HD format reaches the converter, and a null
        // one leaves the builder's own value in place.
        val hdStreamFormatVod = toBeTransformed.hdStreamFormatVod
        if (hdStreamFormatVod != null) {
            myTvItemBuilder.setHdStreamFormatVod(
                hdStreamFormatVodConverter.mapToPresentation(hdStreamFormatVod)
            )
        }

        // The builder is local to this call, so each mapping builds a fresh item only after both
        // optional setters have had their chance to run.
        return myTvItemBuilder.build()
    }
}
