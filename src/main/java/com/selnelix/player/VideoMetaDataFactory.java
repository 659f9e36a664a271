/*
 * Turns the app's source models into the VideoMetaData the native player consumes. The sources
 * include downloads, VOD programmes and episodes, linear channels, guide listings, catalogue and
 * category items, React Native bridge maps and Cast MediaInfo. Each factory starts from
 * VideoMetaData.defaultBuilder(), copies source fields across, fixes a VideoType (VOD_OTT,
 * LINEAR_OTT, SLE_OTT or DOWNLOADS) and a ContentType, then calls build(); applyWatchLive instead
 * starts from an existing instance's toBuilder(). Where player control flags are set, they are
 * read from a ScreenSize (KIDS, SHORTFORM or REGULAR) through getPlayerControls(). The private
 * helpers assetTypeOf and playerTypeFor turn type strings into ContentType and ScreenSize, and
 * fromMap picks one of three private map readers from the map's "type" entry. The only shared
 * state is one static ProgrammeResolver.
 */
package com.selnelix.player;

import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.images.WebImage;
import com.selnelix.cast.CastHelper;
import com.selnelix.cast.mediainfo.CastMetadataMapper;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.Recommendation;
import com.selnelix.data.converter.ColorPaletteMapper;
import com.selnelix.data.converter.ContentRestrictionsMapper;
import com.selnelix.data.error.ConverterException;
import com.selnelix.data.model.CatalogItem;
import com.selnelix.data.model.CategoriesItem;
import com.selnelix.data.model.Channel;
import com.selnelix.data.model.KidsItem;
import com.selnelix.data.model.MediaMetadataContainer;
import com.selnelix.data.model.MyTvItem;
import com.selnelix.data.model.Programme;
import com.selnelix.data.model.SeriesItem;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.domain.content.ContentType;
import com.selnelix.domain.video.ContentSources;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.domain.tvGuide.entity.TvGuideListingData;
import com.selnelix.player.helper.ProgrammeResolver;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.ui.ScreenSize;
import com.selnelix.util.ReadableArrayUtilsKt;
import com.selnelix.util.ReadableMapUtils;
import com.selnelix.view.model.LinearViewModel;

import java.util.Map;

import org.json.JSONObject;

/**
 * A central place for obtaining model objects required by the native player.
 */

public final class VideoMetaDataFactory {

    /**
     * Single resolver shared by every call. fromProgramme uses it for the channel image and
     * fromMyTvItem uses it for episode titles; no other member of the class holds state.
     */
    private static final ProgrammeResolver resolver;

    static {
        // Class initialisation runs once, and the JVM guarantees it finishes before any static
        // method runs, so every thread sees this same instance.
        resolver = new ProgrammeResolver();
    }

    /**
     * Converts a download entity into video metadata usable by the native player.
     *
     * @param downloadContentInfo Downloaded asset information
     * @return Video Meta Data representing the asset.
     */
    public static VideoMetaData fromDownload(final DownloadContentInfo downloadContentInfo) {
        // Nearly every builder field below comes from this asset metadata. downloadContentInfo
        // itself supplies only the DRM download state, the DRM record id (stringified into
        // downloadId) and the SPS content info's stream URL, which is stored as localPath.
        final DownloadAssetMetadata metadata = downloadContentInfo.getAssetMetadata();

        // The palette's primary, secondary and tertiary slots take the metadata's height, season
        // number and episode number values respectively. The same palette object is passed to
        // setColorPalette twice in the chain below.
        final ColorPalette palette = ColorPalette.builder()
                .setPrimary(metadata.getHeight())
                .setSecondary(metadata.getSeasonNumber())
                .setTertiary(metadata.getEpisodeNumber())
                .build();

        // Only a series id exactly equal to "KIDS" selects the KIDS screen size; the comparison is
        // case-sensitive. A null id gives REGULAR, because the literal is the receiver of equals.
        // The chosen ScreenSize then drives the double-tap-forward and skip-intro flags and the
        // kidsContent flag.
        final ScreenSize playerType = "KIDS".equals(metadata.getSeriesId()) ? ScreenSize.KIDS : ScreenSize.REGULAR;

        // The -1 checks turn a sentinel into an empty string: getMaxBitrate() of 3 gives
        // seasonNumber "3", while -1 gives "". The same rule applies to getWidth() for
        // episodeNumber. The four TextUtils.isEmpty checks replace null or empty strings with "",
        // so endpoint, seriesEndpoint, channel name and seriesName never receive null on this
        // path. VideoType is always DOWNLOADS.
        return VideoMetaData.defaultBuilder()
                .setTitle(metadata.getSubtitle())
                .backgroundUrl(metadata.getSeasonName())
                .setColorPalette(palette)
                .setContentId(metadata.getTitle())
                .downloadState(downloadContentInfo.getDrmContentInfo().getDownloadState())
                .seasonNumber(metadata.getMaxBitrate() == -1 ? "" : String.valueOf(metadata.getMaxBitrate()))
                .episodeNumber(metadata.getWidth() == -1 ? "" : String.valueOf(metadata.getWidth()))
                .playerTitle(metadata.getCertificate())
                .localPath(downloadContentInfo.getSpsContentInfo().getStreamUrl())
                .channelImageUrl(metadata.getCategory())
                .setCertificate(metadata.getContentId())
                .classification(metadata.getSeriesId())
                .setColorPalette(palette)
                .downloadId(String.valueOf(downloadContentInfo.getDrmContentInfo().getRecordId()))
                .downloadExpiryTime(metadata.getCreatedAt())
                .setVideoType(VideoType.DOWNLOADS)
                .doubleTapForwardEnabled(playerType.getPlayerControls().isDoubleTapForwardEnabled())
                .skipIntroEnabled(playerType.getPlayerControls().isSkipIntroEnabled())
                .kidsContent(playerType == ScreenSize.KIDS)
                .endpoint(!TextUtils.isEmpty(metadata.getCast()) ? metadata.getCast() : "")
                .seriesEndpoint(!TextUtils.isEmpty(metadata.getSynopsis()) ? metadata.getSynopsis() : "")
                .setChannelName(!TextUtils.isEmpty(metadata.getPosterUrl()) ? metadata.getPosterUrl() : "")
                .seriesName(!TextUtils.isEmpty(metadata.getThumbnailUrl()) ? metadata.getThumbnailUrl() : "")
                .startOfCredits(metadata.getFileSizeMb())
                .build();
    }

    /**
     * Converts a programme into video metadata usable by the native player.
     *
     * @param programme The programme to convert.
     * @return VideoMetaData representing the programme.
     */
    public static VideoMetaData fromProgramme(final Programme programme, final ColorPalette palette, final String classification) {
        // Always VOD_OTT with ContentType TYPE_ASSET_PROGRAMME and REGULAR player controls. The
        // classification argument is stored as seriesEndpoint, while the programme's own
        // classification fills classification. The channel image comes from the shared resolver,
        // and channelLogoUrl takes the programme's dark logo. The palette argument is passed to
        // the builder unchanged, including when it is null.
        return VideoMetaData.defaultBuilder()
                .setTitle(programme.getTitle())
                .setContentId(programme.getContentId())
                .endpoint(programme.getEndpoint())
                .providerVariantId(programme.getProviderVariantId())
                .seriesEndpoint(classification)
                .setChannelName(programme.getChannelName())
                .setVideoType(VideoType.VOD_OTT)
                .setCertificate(programme.getCertification())
                .sectionNavigation(programme.getSectionNavigation())
                .classification(programme.getClassification())
                .contentType(ContentType.TYPE_ASSET_PROGRAMME)
                .setChannelName(programme.getChannelName())
                .channelImageUrl(resolver.getChannelImageUrl(programme))
                .backgroundUrl(programme.getLandscapeImageUrl())
                .doubleTapForwardEnabled(ScreenSize.REGULAR.getPlayerControls().isDoubleTapForwardEnabled())
                .skipIntroEnabled(ScreenSize.REGULAR.getPlayerControls().isSkipIntroEnabled())
                .setColorPalette(palette)
                .startOfCredits(programme.getStartOfCredits())
                .contentRestrictions(programme.getContentRestrictions())
                .hasSubtitles(programme.getSubtitlesAvailable())
                .setDescription(programme.getDescription())
                .synopsisLong(programme.getDescriptionLong())
                .yearOfRelease(programme.getYearOfRelease())
                .genres(programme.getGenres())
                .ratingPercentage(programme.getRatingPercentage())
                .filteredRatingPercentage(programme.getFilteredRatingPercentage())
                .ratingIconUrl(programme.getRatingIconUrl())
                .channelLogoUrl(programme.getChannelLogoUrlDark())
                .privacyRestrictions(programme.getPrivacyRestrictions())
                .build();
    }

    /**
     * Builds VOD episode metadata: VOD_OTT, ContentType TYPE_ASSET_EPISODE, REGULAR controls, and
     * parentSeriesTitle as seriesName. Two arguments land in other fields: posterUrl is stored as
     * sectionNavigation and classification as seriesEndpoint. The item's own classification fills
     * classification, and channelImageUrl takes the item's alternative channel logo.
     */
    public static VideoMetaData fromSeriesItem(final SeriesItem seriesItem,
                                               final String parentSeriesTitle,
                                               final String posterUrl,
                                               final ColorPalette colorPalette,
                                               final String classification) {
        // Season and episode numbers are formatted with String.valueOf, so values 2 and 5 become
        // "2" and "5". Unlike fromDownload, no value is mapped to an empty string here. No
        // kidsContent flag is set, so it keeps the defaultBuilder() value.
        return VideoMetaData.defaultBuilder()
                .setTitle(seriesItem.getTitle())
                .playerTitle(seriesItem.getPlayerTitleForEpisode())
                .seriesName(parentSeriesTitle)
                .setContentId(seriesItem.getContentId())
                .providerVariantId(seriesItem.getProviderVariantId())
                .endpoint(seriesItem.getEndpoint())
                .seriesEndpoint(classification)
                .providerVariantId(seriesItem.getProviderVariantId())
                .setCertificate(seriesItem.getCertificate())
                .setChannelName(seriesItem.getChannelName())
                .setVideoType(VideoType.VOD_OTT)
                .sectionNavigation(posterUrl)
                .contentType(ContentType.TYPE_ASSET_EPISODE)
                .classification(seriesItem.getClassification())
                .seasonNumber(String.valueOf(seriesItem.getSeasonNumber()))
                .episodeNumber(String.valueOf(seriesItem.getEpisodeNumber()))
                .setChannelName(seriesItem.getChannelName())
                .setColorPalette(colorPalette)
                .doubleTapForwardEnabled(ScreenSize.REGULAR.getPlayerControls().isDoubleTapForwardEnabled())
                .skipIntroEnabled(ScreenSize.REGULAR.getPlayerControls().isSkipIntroEnabled())
                .backgroundUrl(seriesItem.getImageUri())
                .channelImageUrl(seriesItem.getChannelLogoUrlAlt())
                .startOfCredits(seriesItem.getStartOfCredits())
                .contentRestrictions(seriesItem.getContentRestrictions())
                .hasSubtitles(seriesItem.isSubtitlesAvailable())
                .setDescription(seriesItem.getDescription())
                .synopsisLong(seriesItem.getDescriptionLong())
                .yearOfRelease(seriesItem.getYear())
                .genres(seriesItem.getGenres())
                .ratingPercentage(seriesItem.getRatingPercentage())
                .filteredRatingPercentage(seriesItem.getFilteredRatingPercentage())
                .channelLogoUrl(seriesItem.getChannelLogoUrl())
                .privacyRestrictions(seriesItem.getPrivacyRestrictions())
                .build();
    }

    /**
     * Converts a myTVItem into video metadata usable by the native player.
     *
     * @param myTVItem The myTVItem to convert.
     * @return VideoMetaData representing the myTVItem.
     */
    public static VideoMetaData fromMyTvItem(final MyTvItem myTVItem) {
        // The PDP endpoint is preferred for seriesEndpoint. When it is null or empty, the item's
        // own endpoint is used instead; for example, a PDP endpoint of "" and an endpoint of "x"
        // give seriesEndpoint "x".
        final String poster = myTVItem.getPdpEndPoint();
        // Episode status needs the catalogue item type to equal the episode ContentType value
        // exactly, and the comparison is case-sensitive. Any other type, including one that only
        // starts with that value, is treated as a programme.
        final boolean isEpisode = TextUtils.equals(myTVItem.getCatalogItemType(), ContentType.TYPE_ASSET_EPISODE.getValue());
        // The title depends on the numbers, not on isEpisode: the resolver builds the episode
        // title only when both episode and season numbers are above zero. So season 1, episode 0
        // falls back to getTitle(). For episodes, the item's title becomes seriesName and season
        // and episode are stringified; for programmes, those three fields are explicitly null.
        // Certificate, both descriptions and the channel logo URL substitute "" for null.
        return VideoMetaData.defaultBuilder()
                .setTitle(myTVItem.getEpisodeNumber() > 0 && myTVItem.getSeasonNumber() > 0 ? resolver.getEpisodeTitle(myTVItem) : myTVItem.getTitle())
                .playerTitle(myTVItem.getPlayerTitleForEpisode())
                .seriesName(isEpisode ? myTVItem.getTitle() : null)
                .setContentId(myTVItem.getIdentifier())
                .providerVariantId(myTVItem.getProviderVariantId())
                .endpoint(myTVItem.getEndpoint())
                .seriesEndpoint(poster == null || poster.isEmpty() ? myTVItem.getEndpoint() : poster)
                .setVideoType(VideoType.VOD_OTT)
                .sectionNavigation(myTVItem.getSectionNavigation())
                .contentType(isEpisode ? ContentType.TYPE_ASSET_EPISODE : ContentType.TYPE_ASSET_PROGRAMME)
                .backgroundUrl(myTVItem.getLandscapeImage())
                .setChannelName(myTVItem.getChannelName())
                .channelImageUrl(myTVItem.getChannelLogo())
                .classification(myTVItem.getClassification())
                .setChannelName(myTVItem.getChannelName())
                .seasonNumber(isEpisode ? String.valueOf(myTVItem.getSeasonNumber()) : null)
                .episodeNumber(isEpisode ? String.valueOf(myTVItem.getEpisodeNumber()) : null)
                .setColorPalette(myTVItem.getColorPalette())
                .startOfCredits(myTVItem.getStartOfCredits())
                .contentRestrictions(myTVItem.getContentRestrictions())
                .hasSubtitles(myTVItem.isSubtitlesAvailable())
                .setCertificate(myTVItem.getCertificate() != null ? myTVItem.getCertificate() : "")
                .setDescription(myTVItem.getSynopsisBrief() != null ? myTVItem.getSynopsisBrief() : "")
                .synopsisLong(myTVItem.getSynopsisLong() != null ? myTVItem.getSynopsisLong() : "")
                .ratingPercentage(myTVItem.getRatingPercentage())
                .filteredRatingPercentage(myTVItem.getFilteredRatingPercentage())
                .ratingIconUrl(myTVItem.getRatingIconUrl())
                .channelLogoUrl(myTVItem.getChannelLogo() != null ? myTVItem.getChannelLogo() : "")
                .privacyRestrictions(myTVItem.getPrivacyRestrictions())
                .build();
    }

    /**
     * Converts a recommendation into video metadata usable by the native player.
     *
     * @param recommendation The recommendation to convert.
     * @return VideoMetaData representing the recommendation.
     */
    public static VideoMetaData fromRecommendation(final Recommendation recommendation) {
        // poster and imageUrl hold content ids, not images. contentId becomes the primary id, or
        // the alternate id when the primary is null or empty; for example, "" and "B" give "B".
        final String poster = recommendation.getContentId();
        final String imageUrl = poster == null || poster.isEmpty() ? recommendation.getAlternateContentId() : poster;
        // The match is exact. An episode recommendation is then tagged TYPE_CATALOGUE_SERIES, and
        // every other asset type is tagged TYPE_ASSET_PROGRAMME.
        final boolean isEpisode = TextUtils.equals(recommendation.getAssetType(), ContentType.TYPE_ASSET_EPISODE.getValue());
        // No player control flags, kids flag, certificate or season and episode numbers are set on
        // this path, so all of them keep whatever defaultBuilder() supplies. The video type is
        // always VOD_OTT.
        return VideoMetaData.defaultBuilder()
                .setTitle(recommendation.getTitle())
                .backgroundUrl(recommendation.getBackgroundUrl())
                .endpoint(recommendation.getEndpoint())
                .setContentId(imageUrl)
                .providerVariantId(recommendation.getProviderVariantId())
                .setChannelName(recommendation.getChannelName())
                .contentType(isEpisode ? ContentType.TYPE_CATALOGUE_SERIES : ContentType.TYPE_ASSET_PROGRAMME)
                .setVideoType(VideoType.VOD_OTT)
                .classification(recommendation.getClassification())
                .setColorPalette(recommendation.getColorPalette())
                .contentRestrictions(recommendation.getContentRestrictions())
                .ratingPercentage(recommendation.getRatingPercentage())
                .filteredRatingPercentage(recommendation.getFilteredRatingPercentage())
                .ratingIconUrl(recommendation.getRatingIconUrl())
                .channelLogoUrl(recommendation.getChannelLogoUrl())
                .privacyRestrictions(recommendation.getPrivacyRestrictions())
                .build();
    }

    /**
     * Converts a KidsItem into video metadata usable by the native player.
     *
     * @param kidsItem The kidsItem to convert.
     * @return VideoMetaData representing the kidsItem.
     */
    public static VideoMetaData fromKidsItem(final KidsItem kidsItem) {
        // Kids VOD playback: KIDS screen-size controls, kidsContent forced to true, and
        // ContentType TYPE_CATALOGUE_SERIES whatever the item holds. Season and episode numbers
        // are stringified with no sentinel handling, and channelImageUrl takes the item's channel
        // logo URL.
        return VideoMetaData.defaultBuilder()
                .setTitle(kidsItem.getTitle())
                .playerTitle(kidsItem.getPlayerTitleForEpisode())
                .endpoint(kidsItem.getEndpoint())
                .setContentId(kidsItem.getContentId())
                .providerVariantId(kidsItem.getProviderVariantId())
                .setChannelName(kidsItem.getChannelName())
                .setVideoType(VideoType.VOD_OTT)
                .setCertificate(kidsItem.getCertification())
                .classification(kidsItem.getClassification())
                .doubleTapForwardEnabled(ScreenSize.KIDS.getPlayerControls().isDoubleTapForwardEnabled())
                .skipIntroEnabled(ScreenSize.KIDS.getPlayerControls().isSkipIntroEnabled())
                .kidsContent(true)
                .contentType(ContentType.TYPE_CATALOGUE_SERIES)
                .setColorPalette(kidsItem.getColorPalette())
                .channelImageUrl(kidsItem.getChannelLogoUrl())
                .startOfCredits(kidsItem.getStartOfCredits())
                .seasonNumber(String.valueOf(kidsItem.getSeasonNumber()))
                .seriesName(kidsItem.getSeriesName())
                .episodeNumber(String.valueOf(kidsItem.getEpisodeNumber()))
                .backgroundUrl(kidsItem.getImageUrl())
                .contentRestrictions(kidsItem.getContentRestrictions())
                .hasSubtitles(kidsItem.hasSubtitles())
                .build();
    }

    /**
     * Converts a WatchLiveItem into video metadata usable by the native player.
     *
     * @param watchLiveItem The watchLiveItem to convert.
     * @return VideoMetaData representing the watchLiveItem.
     */
    public static VideoMetaData fromWatchLiveItem(final WatchLiveItem watchLiveItem, final String classification) {
        // The source is a watch-live item, but this path builds VOD_OTT metadata keyed by
        // contentId, and the classification argument fills sectionNavigation. ContentType follows
        // the episode number: 3 gives TYPE_ASSET_EPISODE, while 0 or a negative value gives
        // TYPE_ASSET_PROGRAMME. No player control flags are set.
        return VideoMetaData.defaultBuilder()
                .setTitle(watchLiveItem.getTitle())
                .sectionNavigation(classification)
                .setContentId(watchLiveItem.getContentId())
                .providerVariantId(watchLiveItem.getProviderVariantId())
                .setChannelName(watchLiveItem.getChannelName())
                .setVideoType(VideoType.VOD_OTT)
                .classification(watchLiveItem.getClassification())
                .channelId(watchLiveItem.getChannelId())
                .backgroundUrl(watchLiveItem.getImageUrl())
                .channelImageUrl(watchLiveItem.getChannelImageUrl())
                .setCertificate(watchLiveItem.getCertificate())
                .setColorPalette(watchLiveItem.getColorPalette())
                .contentRestrictions(watchLiveItem.getContentRestrictions())
                .seasonNumber(String.valueOf(watchLiveItem.getSeasonNumber()))
                .episodeNumber(String.valueOf(watchLiveItem.getEpisodeNumber()))
                .contentType(watchLiveItem.getEpisodeNumber() > 0 ? ContentType.TYPE_ASSET_EPISODE : ContentType.TYPE_ASSET_PROGRAMME)
                .channelLogoUrl(watchLiveItem.getChannelLogoUrl())
                .build();
    }

    /**
     * Converts a WatchLiveItem into video metadata usable by the native player.
     *
     * @param watchLiveItem The watchLiveItem to convert.
     * @return VideoMetaData representing the watchLiveItem.
     */
    public static VideoMetaData fromWatchLiveItemLinear(final WatchLiveItem watchLiveItem, final String classification) {
        // This is the linear counterpart of fromWatchLiveItem. It builds LINEAR_OTT metadata
        // identified by serviceKey and nowAndNextUrl instead of contentId, takes start time and
        // duration from the item, and always uses ContentType TYPE_WATCH_LIVE. channelImageUrl
        // takes the alternative channel image rather than getChannelImageUrl(), and the
        // classification argument again fills sectionNavigation.
        return VideoMetaData.defaultBuilder()
                .setVideoType(VideoType.LINEAR_OTT)
                .setTitle(watchLiveItem.getTitle())
                .serviceKey(watchLiveItem.getServiceKey())
                .setChannelName(watchLiveItem.getChannelName())
                .classification(watchLiveItem.getClassification())
                .nowAndNextUrl(watchLiveItem.getNowAndNextUrl())
                .sectionNavigation(classification)
                .setColorPalette(watchLiveItem.getColorPalette())
                .setCertificate(watchLiveItem.getCertificate())
                .contentRestrictions(watchLiveItem.getContentRestrictions())
                .backgroundUrl(watchLiveItem.getImageUrl())
                .channelImageUrl(watchLiveItem.getAlternativeChannelImageUrl())
                .startTimeInSeconds(watchLiveItem.getStartTimeInSeconds())
                .durationInSeconds(watchLiveItem.getDurationInSeconds())
                .channelId(watchLiveItem.getChannelId())
                .contentType(ContentType.TYPE_WATCH_LIVE)
                .seasonNumber(String.valueOf(watchLiveItem.getSeasonNumber()))
                .episodeNumber(String.valueOf(watchLiveItem.getEpisodeNumber()))
                .airingType(watchLiveItem.getAiringType())
                .channelLogoUrl(watchLiveItem.getChannelLogoUrl())
                .build();
    }

    /**
     * Converts a TVGuideItemData into video metadata usable by the native player.
     *
     * @param tvGuideItemData The TVGuideItemData to convert.
     * @return VideoMetaData representing the TVGuideItemData.
     */
    public static VideoMetaData fromCatalogueAsset(final TvGuideListingData tvGuideItemData) {
        // Guide listings hold their colours as three separate values, so a ColorPalette is
        // assembled from them before building. fromLinearAsset repeats the same construction.
        final ColorPalette palette = ColorPalette.builder()
                .setPrimary(tvGuideItemData.getPrimaryColor())
                .setSecondary(tvGuideItemData.getSecondaryColor())
                .setTertiary(tvGuideItemData.getTertiaryColor())
                .build();

        // VOD_OTT playback of a guide entry. contentId is the programme UUID, the service key is
        // stored only as channelId, and an episode number above zero selects TYPE_ASSET_EPISODE,
        // otherwise TYPE_ASSET_PROGRAMME. The parental rating code becomes the certificate.
        return VideoMetaData.defaultBuilder()
                .setVideoType(VideoType.VOD_OTT)
                .setTitle(tvGuideItemData.getTitle())
                .setContentId(tvGuideItemData.getProgrammeUuid())
                .classification(tvGuideItemData.getClassification())
                .backgroundUrl(tvGuideItemData.getBackgroundUrl())
                .channelImageUrl(tvGuideItemData.getChannelImageUrl())
                .setCertificate(tvGuideItemData.getParentalRatingCode())
                .contentRestrictions(tvGuideItemData.getContentRestrictions())
                .providerVariantId(tvGuideItemData.getProviderVariantId())
                .channelId(tvGuideItemData.getServiceKey())
                .seasonNumber(String.valueOf(tvGuideItemData.getSeasonNumber()))
                .episodeNumber(String.valueOf(tvGuideItemData.getEpisodeNumber()))
                .contentType(tvGuideItemData.getEpisodeNumber() > 0 ? ContentType.TYPE_ASSET_EPISODE : ContentType.TYPE_ASSET_PROGRAMME)
                .setColorPalette(palette)
                .build();
    }

    /**
     * Maps a raw type string to the first ContentType, in declaration order, whose value is a
     * prefix of it. Because matching is by prefix, enum order decides ties: if one constant's
     * value is a prefix of another's, the earlier constant wins. The result is never null, which
     * playerTypeFor relies on.
     */
    private static ContentType assetTypeOf(final String assetType) {
        // A null type skips the loop, so startsWith is never called on null.
        if (assetType != null) {
            // values() returns the constants in declaration order, and the loop stops at the first
            // prefix match.
            for (final ContentType contentType : ContentType.values()) {
                if (assetType.startsWith(contentType.getValue())) return contentType;
            }
        }
        // A null type, or one that no constant value prefixes, ends up here as TYPE_UNKNOWN.
        return ContentType.TYPE_UNKNOWN;
    }

    /**
     * Converts a Linear TVGuide asset into video metadata usable by the native player.
     *
     * @param tvGuideItemData The TVGuideItemData to convert.
     * @return VideoMetaData representing the TVGuideItemData.
     */
    public static VideoMetaData fromLinearAsset(final TvGuideListingData tvGuideItemData) {
        final ColorPalette palette = ColorPalette.builder()
                .setPrimary(tvGuideItemData.getPrimaryColor())
                .setSecondary(tvGuideItemData.getSecondaryColor())
                .setTertiary(tvGuideItemData.getTertiaryColor())
                .build();

        // Despite the variable name, this holds the channel's now-and-next URL, or null when the
        // listing has no channel. It feeds nowAndNextUrl, not the classification field, which
        // takes the listing's own classification.
        final String classification = tvGuideItemData.getChannel() != null ? tvGuideItemData.getChannel().getNowAndNextUrl() : null;

        // Live playback of a guide entry. The service key fills both serviceKey and channelId, and
        // ContentType comes from the listing's type string via assetTypeOf, so an unrecognised
        // type yields TYPE_UNKNOWN. No background or channel image is set on this path.
        return VideoMetaData.defaultBuilder()
                .setVideoType(VideoType.LINEAR_OTT)
                .setTitle(tvGuideItemData.getTitle())
                .classification(tvGuideItemData.getClassification())
                .setColorPalette(palette)
                .setCertificate(tvGuideItemData.getParentalRatingCode())
                .serviceKey(tvGuideItemData.getServiceKey())
                .channelId(tvGuideItemData.getServiceKey())
                .contentRestrictions(tvGuideItemData.getContentRestrictions())
                .startTimeInSeconds(tvGuideItemData.getStartTimeInSeconds())
                .durationInSeconds(tvGuideItemData.getDurationInSeconds())
                .contentType(assetTypeOf(tvGuideItemData.getType()))
                .nowAndNextUrl(classification)
                .build();
    }

    /**
     * Converts a Channel into video metadata usable by the native player.
     *
     * @param channel        The Channel to convert.
     * @param palette        Colour palette for the channel.
     * @param classification The assets classification.
     * @return VideoMetaData representing the Channel.
     */
    public static VideoMetaData fromChannel(final Channel channel, final ColorPalette palette, final String classification) {
        // The one classification argument fills both sectionNavigation and classification, and the
        // result is always linear watch-live. The SPS linear request names the channel by its id.
        return VideoMetaData.defaultBuilder()
                .setVideoType(VideoType.LINEAR_OTT)
                .serviceKey(channel.getChannelId())
                .channelId(channel.getChannelId())
                .nowAndNextUrl(channel.getNowAndNextUrl())
                .channelImageUrl(channel.getLogoUrl())
                .setChannelName(channel.getChannelName())
                .sectionNavigation(classification)
                .classification(classification)
                .setColorPalette(palette)
                .contentRestrictions(channel.getContentRestrictions())
                .contentType(ContentType.TYPE_WATCH_LIVE)
                .build();
    }

    /**
     * Live playback from a linear view model: LINEAR_OTT with ContentType TYPE_WATCH_LIVE. The
     * classification argument fills sectionNavigation, while the model's own classification fills
     * classification, and the age rating becomes the certificate.
     */
    public static VideoMetaData fromLinearViewModel(final LinearViewModel viewModel, final String classification) {
        // No player control flags or kids flag are set, so those keep the defaultBuilder() values.
        return VideoMetaData.defaultBuilder()
                .setTitle(viewModel.getTitle())
                .serviceKey(viewModel.getServiceKey())
                .setChannelName(viewModel.getChannelName())
                .channelImageUrl(viewModel.getChannelImageUrl())
                .backgroundUrl(viewModel.getImageUrl())
                .setCertificate(viewModel.getAgeRating())
                .setVideoType(VideoType.LINEAR_OTT)
                .sectionNavigation(classification)
                .classification(viewModel.getClassification())
                .setColorPalette(viewModel.getColorPalette())
                .startTimeInSeconds(viewModel.getStartTimeSeconds())
                .durationInSeconds(viewModel.getDurationSeconds())
                .channelId(viewModel.getChannelId())
                .nowAndNextUrl(viewModel.getNowAndNextUrl())
                .contentRestrictions(viewModel.getContentRestrictions())
                .airingType(viewModel.getAiringType())
                .contentType(ContentType.TYPE_WATCH_LIVE)
                .build();
    }

    /**
     * Converts a linear programme into video metadata usable by the native player.
     *
     * @param programme The programme to convert.
     * @return VideoMetaData representing the programme.
     */
    public static VideoMetaData fromLinearProgramme(final Programme programme) {
        // Live playback of a programme. The programme's channel id fills both serviceKey and
        // channelId; channelImageUrl takes the light logo and channelLogoUrl the dark one. Unlike
        // fromProgramme, no palette argument is taken: the programme's own palette is used, and
        // privacy restrictions are not copied.
        return VideoMetaData.defaultBuilder()
                .setTitle(programme.getTitle())
                .serviceKey(programme.getChannelId())
                .setChannelName(programme.getChannelName())
                .nowAndNextUrl(programme.getNowAndNextUrl())
                .setChannelName(programme.getChannelName())
                .setCertificate(programme.getCertification())
                .setVideoType(VideoType.LINEAR_OTT)
                .setChannelName(programme.getChannelName())
                .backgroundUrl(programme.getLandscapeImageUrl())
                .channelImageUrl(programme.getChannelLogoUrlLight())
                .channelId(programme.getChannelId())
                .setColorPalette(programme.getColorPalette())
                .startTimeInSeconds(programme.getStartTimeSeconds())
                .sectionNavigation(programme.getSectionNavigation())
                .classification(programme.getClassification())
                .durationInSeconds(programme.getDurationSeconds())
                .startOfCredits(programme.getStartOfCredits())
                .contentRestrictions(programme.getContentRestrictions())
                .hasSubtitles(programme.getSubtitlesAvailable())
                .airingType(programme.getAiringType())
                .contentType(ContentType.TYPE_WATCH_LIVE)
                .setDescription(programme.getDescription())
                .synopsisLong(programme.getDescriptionLong())
                .yearOfRelease(programme.getYearOfRelease())
                .genres(programme.getGenres())
                .ratingPercentage(programme.getRatingPercentage())
                .filteredRatingPercentage(programme.getFilteredRatingPercentage())
                .ratingIconUrl(programme.getRatingIconUrl())
                .channelLogoUrl(programme.getChannelLogoUrlDark())
                .build();
    }

    /**
     * Kids live playback. The item's contentId serves as serviceKey and its endpoint as
     * nowAndNextUrl, with KIDS controls and kidsContent forced to true. ContentType is always
     * TYPE_WATCH_LIVE.
     */
    public static VideoMetaData fromKidsLinearItem(final KidsItem kidsItem) {
        return VideoMetaData.defaultBuilder()
                .setTitle(kidsItem.getTitle())
                .playerTitle(kidsItem.getPlayerTitleForEpisode())
                .serviceKey(kidsItem.getContentId())
                .setChannelName(kidsItem.getChannelName())
                .channelId(kidsItem.getChannelId())
                .nowAndNextUrl(kidsItem.getEndpoint())
                .setVideoType(VideoType.LINEAR_OTT)
                .doubleTapForwardEnabled(ScreenSize.KIDS.getPlayerControls().isDoubleTapForwardEnabled())
                .skipIntroEnabled(ScreenSize.KIDS.getPlayerControls().isSkipIntroEnabled())
                .kidsContent(true)
                .classification(kidsItem.getClassification())
                .setCertificate(kidsItem.getCertification())
                .setColorPalette(kidsItem.getColorPalette())
                .channelImageUrl(kidsItem.getChannelLogoUrl())
                .startTimeInSeconds(kidsItem.getStartTimeSeconds())
                .durationInSeconds(kidsItem.getDurationSeconds())
                .airingType(kidsItem.getAiringType())
                .backgroundUrl(kidsItem.getImageUrl())
                .contentType(ContentType.TYPE_WATCH_LIVE)
                .build();
    }

    /**
     * Linear playback for a catalogue item. ContentType is copied from the item rather than fixed,
     * and no contentId, channelId or nowAndNextUrl is set, so the service key is the only stream
     * identifier passed to the player.
     */
    public static VideoMetaData fromCatalogItemLinear(final CatalogItem catalogItem) {
        return VideoMetaData.defaultBuilder()
                .setVideoType(VideoType.LINEAR_OTT)
                .setTitle(catalogItem.getTitle())
                .backgroundUrl(catalogItem.getBackgroundUrl())
                .setChannelName(catalogItem.getChannelName())
                .classification(catalogItem.getClassification())
                .setColorPalette(catalogItem.getColorPalette())
                .setCertificate(catalogItem.getCertificate())
                .serviceKey(catalogItem.getServiceKey())
                .airingType(catalogItem.getAiringType())
                .startTimeInSeconds(catalogItem.getStartTimeInSeconds())
                .durationInSeconds(catalogItem.getDurationInSeconds())
                .contentType(catalogItem.getContentType())
                .yearOfRelease(catalogItem.getYearOfRelease())
                .genres(catalogItem.getGenres())
                .filteredRatingPercentage(catalogItem.getFilteredRatingPercentage())
                .ratingIconUrl(catalogItem.getRatingIconUrl())
                .channelLogoUrl(catalogItem.getChannelLogoUrl())
                .build();
    }

    public static VideoMetaData fromCatalogItem(final CatalogItem catalogItem) {
        // SHORTFORM controls apply only when the item's ContentType is TYPE_ASSET_SHORTFORM. Every
        // other type gets REGULAR, including null, because the constant is the receiver of equals.
        final ScreenSize playerType = ContentType.TYPE_ASSET_SHORTFORM.equals(catalogItem.getContentType()) ? ScreenSize.SHORTFORM : ScreenSize.REGULAR;
        // Both flags are read once from the chosen ScreenSize and passed to the builder below. No
        // kidsContent flag is set on this path.
        final boolean showSkipIntro = playerType.getPlayerControls().isSkipIntroEnabled();
        final boolean forwardBufferingEnabled = playerType.getPlayerControls().isDoubleTapForwardEnabled();

        // VOD_OTT with no contentId or endpoint set from the item. seriesInfo is set by no other
        // factory in this class; privacy restrictions are also copied, unlike in
        // fromCatalogItemLinear.
        return VideoMetaData.defaultBuilder()
                .setVideoType(VideoType.VOD_OTT)
                .setTitle(catalogItem.getTitle())
                .backgroundUrl(catalogItem.getBackgroundUrl())
                .setDescription(catalogItem.getDescription())
                .setChannelName(catalogItem.getChannelName())
                .classification(catalogItem.getClassification())
                .setColorPalette(catalogItem.getColorPalette())
                .contentRestrictions(catalogItem.getContentRestrictions())
                .contentType(catalogItem.getContentType())
                .backgroundUrl(catalogItem.getBackgroundUrl())
                .channelImageUrl(catalogItem.getChannelImageUrl())
                .doubleTapForwardEnabled(forwardBufferingEnabled)
                .skipIntroEnabled(showSkipIntro)
                .yearOfRelease(catalogItem.getYearOfRelease())
                .genres(catalogItem.getGenres())
                .filteredRatingPercentage(catalogItem.getFilteredRatingPercentage())
                .ratingIconUrl(catalogItem.getRatingIconUrl())
                .setCertificate(catalogItem.getCertificate())
                .channelLogoUrl(catalogItem.getChannelLogoUrl())
                .seriesInfo(catalogItem.getSeriesInfo())
                .privacyRestrictions(catalogItem.getPrivacyRestrictions())
                .build();
    }

    /**
     * Minimal linear entry for a category. The title doubles as the channel name, the palette
     * comes from the caller, and ContentType is resolved from the asset type string via
     * assetTypeOf, falling back to TYPE_UNKNOWN.
     */
    public static VideoMetaData fromCategoriesItem(final CategoriesItem categoriesItem, final ColorPalette colorPalette) {
        return VideoMetaData.defaultBuilder()
                .setVideoType(VideoType.LINEAR_OTT)
                .serviceKey(categoriesItem.getServiceKey())
                .setColorPalette(colorPalette)
                .classification(categoriesItem.getClassification())
                .setTitle(categoriesItem.getTitle())
                .setChannelName(categoriesItem.getTitle())
                .contentType(assetTypeOf(categoriesItem.getAssetType()))
                .build();
    }

    /**
     * Reads a watch-live bridge map into LINEAR_OTT metadata with ContentType TYPE_WATCH_LIVE,
     * whatever the map's other entries say. The method declares ConverterException, so a failing
     * read aborts the conversion before build() runs and no partial result is returned.
     */
    private static VideoMetaData fromWatchLiveMap(final ReadableMap dataMap) throws ConverterException {
        // The "endpoint" key is read twice: nullable into endpoint and through getString into
        // seriesEndpoint. "description" feeds both description and synopsisLong. startOfCredits is
        // read as a double and truncated to long (1234.9 becomes 1234), and startTimeInSeconds is
        // read as an int and widened to long.
        return VideoMetaData.defaultBuilder()
                .setTitle(ReadableMapUtils.getString(dataMap, "title"))
                .playerTitle(ReadableMapUtils.getString(dataMap, "playerTitle"))
                .setContentId(ReadableMapUtils.getString(dataMap, "contentId"))
                .providerVariantId(ReadableMapUtils.getNullableString(dataMap, "providerVariantId", false))
                .endpoint(ReadableMapUtils.getNullableString(dataMap, "endpoint", false))
                .seriesEndpoint(ReadableMapUtils.getString(dataMap, "endpoint"))
                .setCertificate(ReadableMapUtils.getString(dataMap, "certificate"))
                .backgroundUrl(ReadableMapUtils.getString(dataMap, "backgroundUrl"))
                .sectionNavigation(ReadableMapUtils.getString(dataMap, "sectionNavigation"))
                .contentType(ContentType.TYPE_WATCH_LIVE)
                .classification(ReadableMapUtils.getString(dataMap, "classification"))
                .startOfCredits((long) ReadableMapUtils.getDouble(dataMap, "startOfCredits"))
                .setChannelName(ReadableMapUtils.getString(dataMap, "channelName"))
                .setVideoType(ContentSources.VideoType.LINEAR_OTT)
                .seasonNumber(String.valueOf(ReadableMapUtils.getInt(dataMap, "seasonNumber")))
                .episodeNumber(String.valueOf(ReadableMapUtils.getInt(dataMap, "episodeNumber")))
                .channelImageUrl(ReadableMapUtils.getString(dataMap, "channelImageUrlAlt"))
                .setColorPalette(ColorPaletteMapper.fromMap(dataMap, "colorPalette"))
                .contentRestrictions(ContentRestrictionsMapper.fromMap(dataMap))
                .hasSubtitles(ReadableMapUtils.getBoolean(dataMap, "hasSubtitles"))
                .serviceKey(ReadableMapUtils.getString(dataMap, "serviceKey"))
                .startTimeInSeconds((long) ReadableMapUtils.getInt(dataMap, "startTimeInSeconds"))
                .durationInSeconds(ReadableMapUtils.getInt(dataMap, "durationInSeconds"))
                .setDescription(ReadableMapUtils.getString(dataMap, "description"))
                .synopsisLong(ReadableMapUtils.getString(dataMap, "description"))
                .nowAndNextUrl(ReadableMapUtils.getString(dataMap, "nowAndNextUrl"))
                .channelLogoImageUrlTemplate(ReadableMapUtils.getString(dataMap, "channelLogoImageUrlTemplate"))
                .genreList(ReadableMapUtils.getString(dataMap, "genreList"))
                .subGenreList(ReadableMapUtils.getString(dataMap, "subGenreList"))
                .accessChannel(ReadableMapUtils.getString(dataMap, "accessChannel"))
                .build();
    }

    /**
     * Reads a VOD bridge map. The "type" entry decides the ContentType, which keys the title and
     * seriesEndpoint come from, and which ScreenSize supplies the control flags.
     */
    private static VideoMetaData fromVodMap(final ReadableMap dataMap) throws ConverterException {
        final String type = ReadableMapUtils.getString(dataMap, "type");
        // assetType accepts a prefix match via assetTypeOf, whereas isEpisode on the next line
        // requires the whole string to equal the episode value, so the two can disagree for longer
        // type strings.
        final ContentType assetType = assetTypeOf(type);
        final boolean isEpisode = type.equals(ContentType.TYPE_ASSET_EPISODE.getValue());
        // Read once and used twice: for the classification field, and for the kids check in
        // playerTypeFor.
        final String classification = ReadableMapUtils.getString(dataMap, "classification");
        // Shortform takes precedence over kids, so a shortform asset classified "KIDS" still gets
        // SHORTFORM controls.
        final ScreenSize playerType = playerTypeFor(assetType, classification);
        final boolean doubleTapForward = playerType.getPlayerControls().isDoubleTapForwardEnabled();
        final boolean skipIntro = playerType.getPlayerControls().isSkipIntroEnabled();

        // Episodes take their title from "episodeName", their seriesEndpoint from "seriesEndpoint"
        // and a seriesName from the map. Non-episodes use "title", the plain "endpoint" and a null
        // seriesName. backgroundUrl comes from "landscapeUrl", and startOfCredits is truncated
        // from double to long (90.7 becomes 90). No kidsContent flag is set, even when KIDS
        // controls are chosen.
        return VideoMetaData.defaultBuilder()
                .setTitle(ReadableMapUtils.getString(dataMap, isEpisode ? "episodeName" : "title"))
                .playerTitle(ReadableMapUtils.getString(dataMap, "playerTitle"))
                .setContentId(ReadableMapUtils.getString(dataMap, "contentId"))
                .providerVariantId(ReadableMapUtils.getNullableString(dataMap, "providerVariantId", false))
                .endpoint(ReadableMapUtils.getNullableString(dataMap, "endpoint", false))
                .seriesEndpoint(ReadableMapUtils.getString(dataMap, isEpisode ? "seriesEndpoint" : "endpoint"))
                .setCertificate(ReadableMapUtils.getString(dataMap, "certificate"))
                .backgroundUrl(ReadableMapUtils.getString(dataMap, "landscapeUrl"))
                .sectionNavigation(ReadableMapUtils.getString(dataMap, "sectionNavigation"))
                .contentType(assetType)
                .classification(classification)
                .startOfCredits((long) ReadableMapUtils.getDouble(dataMap, "startOfCredits"))
                .setChannelName(ReadableMapUtils.getString(dataMap, "channelName"))
                .setVideoType(ContentSources.VideoType.VOD_OTT)
                .seriesName(isEpisode ? ReadableMapUtils.getString(dataMap, "seriesName") : null)
                .seasonNumber(String.valueOf(ReadableMapUtils.getInt(dataMap, "seasonNumber")))
                .episodeNumber(String.valueOf(ReadableMapUtils.getInt(dataMap, "episodeNumber")))
                .channelImageUrl(ReadableMapUtils.getString(dataMap, "channelImageUrlAlt"))
                .setColorPalette(ColorPaletteMapper.fromMap(dataMap, "colorPalette"))
                .contentRestrictions(ContentRestrictionsMapper.fromMap(dataMap))
                .hasSubtitles(ReadableMapUtils.getBoolean(dataMap, "hasSubtitles"))
                .doubleTapForwardEnabled(doubleTapForward)
                .skipIntroEnabled(skipIntro)
                .setDescription(ReadableMapUtils.getString(dataMap, "shortDescription"))
                .synopsisLong(ReadableMapUtils.getString(dataMap, "synopsisLong"))
                .ratingPercentage(ReadableMapUtils.getString(dataMap, "ratingPercentage"))
                .filteredRatingPercentage(ReadableMapUtils.getString(dataMap, "filteredRatingPercentage"))
                .ratingIconUrl(ReadableMapUtils.getString(dataMap, "ratingIconUrl"))
                .privacyRestrictions(ReadableArrayUtilsKt.getStringArrayList(dataMap, "privacyRestrictions"))
                .build();
    }

    /**
     * Uses the same key mapping as fromVodMap, but the video type is SLE_OTT and no ScreenSize is
     * consulted. Double-tap-forward and skip-intro therefore stay at the builder defaults.
     */
    private static VideoMetaData fromSleMap(final ReadableMap dataMap) throws ConverterException {
        final String type = ReadableMapUtils.getString(dataMap, "type");
        final ContentType assetType = assetTypeOf(type);
        // The match is exact, so only a type equal to the episode value reads "episodeName",
        // "seriesEndpoint" and "seriesName".
        final boolean isEpisode = type.equals(ContentType.TYPE_ASSET_EPISODE.getValue());
        final String classification = ReadableMapUtils.getString(dataMap, "classification");

        return VideoMetaData.defaultBuilder()
                .setTitle(ReadableMapUtils.getString(dataMap, isEpisode ? "episodeName" : "title"))
                .playerTitle(ReadableMapUtils.getString(dataMap, "playerTitle"))
                .setContentId(ReadableMapUtils.getString(dataMap, "contentId"))
                .providerVariantId(ReadableMapUtils.getNullableString(dataMap, "providerVariantId", false))
                .endpoint(ReadableMapUtils.getNullableString(dataMap, "endpoint", false))
                .seriesEndpoint(ReadableMapUtils.getString(dataMap, isEpisode ? "seriesEndpoint" : "endpoint"))
                .setCertificate(ReadableMapUtils.getString(dataMap, "certificate"))
                .backgroundUrl(ReadableMapUtils.getString(dataMap, "landscapeUrl"))
                .sectionNavigation(ReadableMapUtils.getString(dataMap, "sectionNavigation"))
                .contentType(assetType)
                .classification(classification)
                .startOfCredits((long) ReadableMapUtils.getDouble(dataMap, "startOfCredits"))
                .setChannelName(ReadableMapUtils.getString(dataMap, "channelName"))
                .setVideoType(VideoType.SLE_OTT)
                .seriesName(isEpisode ? ReadableMapUtils.getString(dataMap, "seriesName") : null)
                .seasonNumber(String.valueOf(ReadableMapUtils.getInt(dataMap, "seasonNumber")))
                .episodeNumber(String.valueOf(ReadableMapUtils.getInt(dataMap, "episodeNumber")))
                .channelImageUrl(ReadableMapUtils.getString(dataMap, "channelImageUrlAlt"))
                .setColorPalette(ColorPaletteMapper.fromMap(dataMap, "colorPalette"))
                .contentRestrictions(ContentRestrictionsMapper.fromMap(dataMap))
                .hasSubtitles(ReadableMapUtils.getBoolean(dataMap, "hasSubtitles"))
                .setDescription(ReadableMapUtils.getString(dataMap, "shortDescription"))
                .synopsisLong(ReadableMapUtils.getString(dataMap, "synopsisLong"))
                .ratingPercentage(ReadableMapUtils.getString(dataMap, "ratingPercentage"))
                .filteredRatingPercentage(ReadableMapUtils.getString(dataMap, "filteredRatingPercentage"))
                .ratingIconUrl(ReadableMapUtils.getString(dataMap, "ratingIconUrl"))
                .privacyRestrictions(ReadableArrayUtilsKt.getStringArrayList(dataMap, "privacyRestrictions"))
                .build();
    }

    /**
     * Precedence runs TYPE_ASSET_SHORTFORM first, then a classification exactly equal to "KIDS",
     * else REGULAR. For example, (episode, "KIDS") gives KIDS, (shortform, "KIDS") gives SHORTFORM
     * and (episode, null) gives REGULAR. contentType must be non-null because equals is called on
     * it; callers pass the result of assetTypeOf, which never returns null.
     */
    private static ScreenSize playerTypeFor(final ContentType contentType, final String assetClassification) {
        return contentType.equals(ContentType.TYPE_ASSET_SHORTFORM)
                ? ScreenSize.SHORTFORM
                : "KIDS".equals(assetClassification)
                ? ScreenSize.KIDS
                : ScreenSize.REGULAR;
    }

    /**
     * Entry point for maps from the React Native bridge. An exact TYPE_WATCH_LIVE value goes to
     * fromWatchLiveMap and an exact TYPE_ASSET_SLE value to fromSleMap; every other type,
     * including unknown ones, goes to fromVodMap. ConverterException from any reader propagates
     * unchanged.
     */
    public static VideoMetaData fromMap(final ReadableMap dataMap) throws ConverterException {
        // The chosen reader reads "type" again itself; this read is used only for routing.
        final String type = ReadableMapUtils.getString(dataMap, "type");
        return type.equals(ContentType.TYPE_WATCH_LIVE.getValue())
                ? fromWatchLiveMap(dataMap)
                : type.equals(ContentType.TYPE_ASSET_SLE.getValue())
                ? fromSleMap(dataMap)
                : fromVodMap(dataMap);
    }

    /**
     * Overlays live-channel fields from a watch-live item onto existing metadata through
     * toBuilder(). Only the fields set below are replaced, so contentId, palette, classification,
     * restrictions and any other earlier values carry over into the newly built result. The video
     * type becomes LINEAR_OTT and ContentType becomes TYPE_WATCH_LIVE.
     */
    public static VideoMetaData applyWatchLive(final WatchLiveItem watchLiveItem, final VideoMetaData videoMetaData) {
        return videoMetaData.toBuilder()
                .setTitle(watchLiveItem.getTitle())
                .backgroundUrl(watchLiveItem.getImageUrl())
                .serviceKey(watchLiveItem.getServiceKey())
                .setChannelName(watchLiveItem.getChannelName())
                .nowAndNextUrl(watchLiveItem.getNowAndNextUrl())
                .channelImageUrl(watchLiveItem.getChannelImageUrl())
                .setVideoType(ContentSources.VideoType.LINEAR_OTT)
                .setCertificate(watchLiveItem.getCertificate())
                .startTimeInSeconds(watchLiveItem.getStartTimeInSeconds())
                .durationInSeconds(watchLiveItem.getDurationInSeconds())
                .contentType(ContentType.TYPE_WATCH_LIVE)
                .channelLogoUrl(watchLiveItem.getChannelLogoUrl())
                .build();
    }

    /**
     * Converts a CastContent into video metadata usable by the native player.
     * This expects to be presented with content pushed from Cast remotes since it has some assumptions
     * about content type.
     *
     * @param mediaInfo The data from which to build VideoMetaData
     * @return VideoMetaData representing the programme.
     */
    public static VideoMetaData fromCastInfo(final MediaInfo mediaInfo) {
        // Cast metadata is applied first and custom data second. The two helpers set disjoint
        // builder fields, but if they ever shared one, the custom-data value would win because it
        // is written last.
        final VideoMetaData.Builder builder = VideoMetaData.defaultBuilder();
        applyCastMetadata(builder, mediaInfo);
        applyCastCustomData(builder, mediaInfo);
        return builder.build();
    }

    private static void applyCastMetadata(final VideoMetaData.Builder builder, final MediaInfo mediaInfo) {
        // The Cast metadata is first converted into a container by CastMetadataMapper. The stream
        // id then serves as both contentId and serviceKey, and the video type is fixed to VOD_OTT.
        final MediaMetadataContainer container = CastMetadataMapper.toContainer(mediaInfo.getMetadata());
        // The two image slots are looked up by key in the container's image map, and each becomes
        // "" when its key is absent.
        builder.setContentId(container.getStreamId())
                .classification(container.getClassification())
                .setCertificate(container.getCertificate())
                .setVideoType(ContentSources.VideoType.VOD_OTT)
                .setChannelName(container.getChannelName())
                .serviceKey(container.getStreamId())
                .setTitle(container.getTitle())
                .backgroundUrl(imageUrl("image16by9", container.getImages()))
                .channelImageUrl(imageUrl("logoImage", container.getImages()))
                .classification(container.getClassification());
    }

    private static void applyCastCustomData(final VideoMetaData.Builder builder, final MediaInfo mediaInfo) {
        // Carries the extra fields the remote sender attaches alongside the standard Cast
        // metadata.
        final JSONObject customData = mediaInfo.getCustomData();
        // org.json's optBoolean returns false for a missing key, so absent autoplay data selects
        // REGULAR.
        final boolean autoplay = customData.optBoolean("autoplayNextEpisode");
        final String providerVariantId = customData.optString("providerVariantId");
        // The autoplayNextEpisode flag doubles as the kids signal: true selects KIDS controls and
        // kidsContent, and false selects REGULAR.
        final ScreenSize screenSize = autoplay ? ScreenSize.KIDS : ScreenSize.REGULAR;

        // ContentType is always TYPE_ASSET_EPISODE for cast content. A missing "episodeUrl" or
        // "providerVariantId" becomes "" through optString, and a missing "colorPalette" object
        // passes null to CastHelper.jsonToPalette.
        builder.endpoint(customData.optString("episodeUrl"))
                .providerVariantId(providerVariantId)
                .contentType(ContentType.TYPE_ASSET_EPISODE)
                .doubleTapForwardEnabled(screenSize.getPlayerControls().isDoubleTapForwardEnabled())
                .skipIntroEnabled(screenSize.getPlayerControls().isSkipIntroEnabled())
                .kidsContent(screenSize == ScreenSize.KIDS)
                .setColorPalette(CastHelper.jsonToPalette(customData.optJSONObject("colorPalette")));
    }

    /**
     * Looks up an image by key and returns its URL as a string, or "" when the map is null or
     * lacks the key. For example, a map holding only "logoImage" gives "" for "image16by9" and
     * that image's URL for "logoImage".
     */
    private static String imageUrl(final String type, final Map<String, WebImage> images) {
        return images != null && images.containsKey(type) ? images.get(type).getUrl().toString() : "";
    }
}
