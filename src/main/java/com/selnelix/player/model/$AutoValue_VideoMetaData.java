/*
 * Holds one video's metadata in final fields and provides the builder that assembles it. The
 * constructor stores each property once, and the matching getter returns it unchanged. toBuilder
 * seeds a Builder from those getters, so a copy can be changed and rebuilt. The Builder keeps each
 * property in a mutable field until build, which throws if any of the five boxed properties that
 * are primitives in the value is still null, and otherwise passes every value in parameter order
 * to the AutoValue_VideoMetaData constructor. Two builder setters also write a second field, so
 * their order relative to that field's own setter decides the result.
 */
package com.selnelix.player.model;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.HDStreamFormatLinear;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;
import com.selnelix.domain.content.ContentType;
import com.selnelix.domain.video.ContentSources.VideoType;

import com.selnelix.downloads.model.DownloadState;

import java.util.ArrayList;

/**
 * Being abstract, this class is only instantiated through a subclass; build below creates
 * AutoValue_VideoMetaData. It overrides VideoMetaData's getters and toBuilder but adds no
 * validation of its own.
 */
abstract class $AutoValue_VideoMetaData extends VideoMetaData {
    /**
     * Reference-typed fields like this one may hold null. The constructor stores whatever it is
     * given without checks.
     */
    private final String contentId;
    private final String assetId;
    private final String url;
    private final VideoType videoType;
    private final String title;
    private final String subtitle;
    private final String seriesTitle;
    private final String description;
    private final String synopsis;
    private final String imageUrl;
    private final String thumbnailUrl;
    /**
     * Primitive, so never null. A value made through the Builder got it from setDurationMillis or
     * from a copied instance, or build would have thrown.
     */
    private final long durationMillis;
    private final long startTime;
    private final boolean live;
    private final String rating;
    private final String genre;
    private final HDStreamFormatVod vodStreamFormat;
    private final HDStreamFormatLinear linearStreamFormat;
    private final String channelName;
    /**
     * A boxed Long, unlike the other numeric fields, so a missing season stays null and build lets
     * it through.
     */
    private final Long seasonNumber;
    private final long endTime;
    /**
     * This flag and the downloadable, ovpItem and drmProtected flags are Boolean and may be null,
     * unlike live and the other primitive flags. Callers that unbox them must handle null first.
     */
    private final Boolean favourite;
    private final String providerId;
    private final Boolean downloadable;
    /**
     * Holds the same list object that was passed in. The getter and any builder from toBuilder
     * share it, so a change to the list is seen by every holder.
     */
    private final ArrayList<String> tags;
    private final Boolean ovpItem;
    private final Boolean drmProtected;
    private final ColorPalette colorPalette;
    private final String brand;
    private final String subbrand;
    /**
     * A separate field from contentType, but the Builder's contentType setter writes both. See
     * that setter for how call order decides the stored values.
     */
    private final ContentType licenseType;
    private final String posterUrl;
    private final String bannerUrl;
    private final String promoText;
    private final String advisory;
    private final String language;
    private final String country;
    private final String secondaryTitle;
    private final String castSummary;
    private final String directors;
    private final String writers;
    private final String certificate;
    private final String releaseYear;
    /**
     * A primitive int, and required at build time in the same way as durationMillis.
     */
    private final int episodeNumber;
    private final String seriesId;
    private final String seasonId;
    private final String episodeTitle;
    private final String availabilityText;
    private final String availableFrom;
    private final String section;
    private final String classification;
    private final ContentType contentType;
    private final String backgroundUrl;
    private final String channelImageUrl;
    private final String channelLogoUrl;
    private final ArrayList<String> contentRestrictions;
    private final ArrayList<String> privacyRestrictions;
    /**
     * The Builder's providerVariantId setter also overwrites assetId with the same value, so these
     * two often match.
     */
    private final String providerVariantId;
    private final String serviceKey;
    private final String channelId;
    private final String nowAndNextUrl;
    private final String sectionNavigation;
    private final String endpoint;
    private final String seriesEndpoint;
    private final String seriesName;
    private final String playerTitle;
    /**
     * This double and the next two are primitive in the Builder as well, so build cannot tell an
     * unset value from zero, and an unset one is 0.0.
     */
    private final double startOfCredits;
    private final double startTimeInSeconds;
    private final double durationInSeconds;
    private final String airingType;
    /**
     * The four boolean feature flags from here on default to false in the Builder and are not
     * required by build.
     */
    private final boolean hasSubtitles;
    private final boolean doubleTapForwardEnabled;
    private final boolean skipIntroEnabled;
    private final boolean kidsContent;
    private final String synopsisLong;
    private final String yearOfRelease;
    private final String genres;
    private final String genreList;
    private final String subGenreList;
    private final String seriesInfo;
    private final String ratingPercentage;
    private final String filteredRatingPercentage;
    private final String ratingIconUrl;
    private final String channelLogoImageUrlTemplate;
    private final String accessChannel;
    private final String localPath;
    private final String downloadId;
    private final DownloadState downloadState;
    /**
     * Also primitive in the Builder, so an expiry that was never set becomes 0 rather than making
     * build fail.
     */
    private final long downloadExpiryTime;

    /**
     * Takes every property in field order and assigns each to its field without validation or
     * copying. The parameter order must match the argument order in Builder.build exactly. Many
     * neighbouring parameters share a type, such as the long runs of Strings, so a swap would
     * still compile and would put values in the wrong fields.
     */
    $AutoValue_VideoMetaData(String contentId,
            String assetId,
            String url,
            VideoType videoType,
            String title,
            String subtitle,
            String seriesTitle,
            String description,
            String synopsis,
            String imageUrl,
            String thumbnailUrl,
            long durationMillis,
            long startTime,
            boolean live,
            String rating,
            String genre,
            HDStreamFormatVod vodStreamFormat,
            HDStreamFormatLinear linearStreamFormat,
            String channelName,
            Long seasonNumber,
            long endTime,
            Boolean favourite,
            String providerId,
            Boolean downloadable,
            ArrayList<String> tags,
            Boolean ovpItem,
            Boolean drmProtected,
            ColorPalette colorPalette,
            String brand,
            String subbrand,
            ContentType licenseType,
            String posterUrl,
            String bannerUrl,
            String promoText,
            String advisory,
            String language,
            String country,
            String secondaryTitle,
            String castSummary,
            String directors,
            String writers,
            String certificate,
            String releaseYear,
            int episodeNumber,
            String seriesId,
            String seasonId,
            String episodeTitle,
            String availabilityText,
            String availableFrom,
            String section,
            String classification,
            ContentType contentType,
            String backgroundUrl,
            String channelImageUrl,
            String channelLogoUrl,
            ArrayList<String> contentRestrictions,
            ArrayList<String> privacyRestrictions,
            String providerVariantId,
            String serviceKey,
            String channelId,
            String nowAndNextUrl,
            String sectionNavigation,
            String endpoint,
            String seriesEndpoint,
            String seriesName,
            String playerTitle,
            double startOfCredits,
            double startTimeInSeconds,
            double durationInSeconds,
            String airingType,
            boolean hasSubtitles,
            boolean doubleTapForwardEnabled,
            boolean skipIntroEnabled,
            boolean kidsContent,
            String synopsisLong,
            String yearOfRelease,
            String genres,
            String genreList,
            String subGenreList,
            String seriesInfo,
            String ratingPercentage,
            String filteredRatingPercentage,
            String ratingIconUrl,
            String channelLogoImageUrlTemplate,
            String accessChannel,
            String localPath,
            String downloadId,
            DownloadState downloadState,
            long downloadExpiryTime) {
        this.contentId = contentId;
        this.assetId = assetId;
        this.url = url;
        this.videoType = videoType;
        this.title = title;
        this.subtitle = subtitle;
        this.seriesTitle = seriesTitle;
        this.description = description;
        this.synopsis = synopsis;
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        // durationMillis, startTime, live, endTime and episodeNumber arrive here as primitives.
        // build unboxes the Builder's boxed copies, which is why it checks them for null first.
        this.durationMillis = durationMillis;
        this.startTime = startTime;
        this.live = live;
        this.rating = rating;
        this.genre = genre;
        this.vodStreamFormat = vodStreamFormat;
        this.linearStreamFormat = linearStreamFormat;
        this.channelName = channelName;
        this.seasonNumber = seasonNumber;
        this.endTime = endTime;
        this.favourite = favourite;
        this.providerId = providerId;
        this.downloadable = downloadable;
        // Lists are stored by reference, so the caller's list and this value's list are the same
        // object.
        this.tags = tags;
        this.ovpItem = ovpItem;
        this.drmProtected = drmProtected;
        this.colorPalette = colorPalette;
        this.brand = brand;
        this.subbrand = subbrand;
        this.licenseType = licenseType;
        this.posterUrl = posterUrl;
        this.bannerUrl = bannerUrl;
        this.promoText = promoText;
        this.advisory = advisory;
        this.language = language;
        this.country = country;
        this.secondaryTitle = secondaryTitle;
        this.castSummary = castSummary;
        this.directors = directors;
        this.writers = writers;
        this.certificate = certificate;
        this.releaseYear = releaseYear;
        this.episodeNumber = episodeNumber;
        this.seriesId = seriesId;
        this.seasonId = seasonId;
        this.episodeTitle = episodeTitle;
        this.availabilityText = availabilityText;
        this.availableFrom = availableFrom;
        this.section = section;
        this.classification = classification;
        this.contentType = contentType;
        this.backgroundUrl = backgroundUrl;
        this.channelImageUrl = channelImageUrl;
        this.channelLogoUrl = channelLogoUrl;
        this.contentRestrictions = contentRestrictions;
        this.privacyRestrictions = privacyRestrictions;
        this.providerVariantId = providerVariantId;
        this.serviceKey = serviceKey;
        this.channelId = channelId;
        this.nowAndNextUrl = nowAndNextUrl;
        this.sectionNavigation = sectionNavigation;
        this.endpoint = endpoint;
        this.seriesEndpoint = seriesEndpoint;
        this.seriesName = seriesName;
        this.playerTitle = playerTitle;
        this.startOfCredits = startOfCredits;
        this.startTimeInSeconds = startTimeInSeconds;
        this.durationInSeconds = durationInSeconds;
        this.airingType = airingType;
        this.hasSubtitles = hasSubtitles;
        this.doubleTapForwardEnabled = doubleTapForwardEnabled;
        this.skipIntroEnabled = skipIntroEnabled;
        this.kidsContent = kidsContent;
        this.synopsisLong = synopsisLong;
        this.yearOfRelease = yearOfRelease;
        this.genres = genres;
        this.genreList = genreList;
        this.subGenreList = subGenreList;
        this.seriesInfo = seriesInfo;
        this.ratingPercentage = ratingPercentage;
        this.filteredRatingPercentage = filteredRatingPercentage;
        this.ratingIconUrl = ratingIconUrl;
        this.channelLogoImageUrlTemplate = channelLogoImageUrlTemplate;
        this.accessChannel = accessChannel;
        this.localPath = localPath;
        this.downloadId = downloadId;
        this.downloadState = downloadState;
        this.downloadExpiryTime = downloadExpiryTime;
    }

    /**
     * Like every getter here, this returns the field exactly as stored, with no defaulting; a null
     * field comes back as null.
     */
    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public String getAssetId() {
        return assetId;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public VideoType getVideoType() {
        return videoType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getSeriesTitle() {
        return seriesTitle;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getSynopsis() {
        return synopsis;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Never null. Through the Builder it was either set explicitly or copied from another
     * instance.
     */
    @Override
    public long getDurationMillis() {
        return durationMillis;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    /**
     * A primitive, so false here may mean either that setLive(false) was called or that it was
     * copied as false; build requires one of the two.
     */
    @Override
    public boolean isLive() {
        return live;
    }

    @Override
    public String getRating() {
        return rating;
    }

    @Override
    public String getGenre() {
        return genre;
    }

    /**
     * Both stream formats are kept independently. Neither this getter nor the linear one looks at
     * isLive to pick one.
     */
    @Override
    public HDStreamFormatVod getVodStreamFormat() {
        return vodStreamFormat;
    }

    @Override
    public HDStreamFormatLinear getLinearStreamFormat() {
        return linearStreamFormat;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    /**
     * May return null. Assigning the result to a long auto-unboxes it and throws
     * NullPointerException when no season was set.
     */
    @Override
    public Long getSeasonNumber() {
        return seasonNumber;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    /**
     * Returns Boolean, not boolean: null means the flag was never set. Using the result directly
     * in an if condition throws on null.
     */
    @Override
    public Boolean isFavourite() {
        return favourite;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    /**
     * May be null, as with isFavourite; null and false are distinct values here.
     */
    @Override
    public Boolean isDownloadable() {
        return downloadable;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to it changes this value's tags and those
     * of any builder or instance that shares the list.
     */
    @Override
    public ArrayList<String> getTags() {
        return tags;
    }

    @Override
    public Boolean isOvpItem() {
        return ovpItem;
    }

    /**
     * Null, false and true are all possible, so a caller must decide what a missing DRM flag
     * means.
     */
    @Override
    public Boolean isDrmProtected() {
        return drmProtected;
    }

    @Override
    public ColorPalette getColorPalette() {
        return colorPalette;
    }

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public String getSubbrand() {
        return subbrand;
    }

    /**
     * After contentType(x) on the Builder this returns x, unless setLicenseType was called after
     * that.
     */
    @Override
    public ContentType getLicenseType() {
        return licenseType;
    }

    /**
     * From here to the end of the getters, most fields are plain reference values with no default,
     * so each may return null.
     */
    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public String getBannerUrl() {
        return bannerUrl;
    }

    @Override
    public String getPromoText() {
        return promoText;
    }

    @Override
    public String getAdvisory() {
        return advisory;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    @Override
    public String getCastSummary() {
        return castSummary;
    }

    @Override
    public String getDirectors() {
        return directors;
    }

    @Override
    public String getWriters() {
        return writers;
    }

    @Override
    public String getCertificate() {
        return certificate;
    }

    @Override
    public String getReleaseYear() {
        return releaseYear;
    }

    /**
     * Never null. Through the Builder it was either set or copied, since build rejects an unset
     * episode number.
     */
    @Override
    public int getEpisodeNumber() {
        return episodeNumber;
    }

    @Override
    public String getSeriesId() {
        return seriesId;
    }

    @Override
    public String getSeasonId() {
        return seasonId;
    }

    @Override
    public String getEpisodeTitle() {
        return episodeTitle;
    }

    @Override
    public String getAvailabilityText() {
        return availabilityText;
    }

    @Override
    public String getAvailableFrom() {
        return availableFrom;
    }

    @Override
    public String getSection() {
        return section;
    }

    @Override
    public String getClassification() {
        return classification;
    }

    @Override
    public ContentType getContentType() {
        // Equals getLicenseType only when the Builder's contentType setter was the last to write
        // licenseType.
        return contentType;
    }

    @Override
    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    @Override
    public String getChannelImageUrl() {
        return channelImageUrl;
    }

    @Override
    public String getChannelLogoUrl() {
        return channelLogoUrl;
    }

    /**
     * Returns the shared list, as getTags does. Callers that need to change it without affecting
     * this value should copy it first.
     */
    @Override
    public ArrayList<String> getContentRestrictions() {
        return contentRestrictions;
    }

    @Override
    public ArrayList<String> getPrivacyRestrictions() {
        // The same sharing rule as getContentRestrictions applies to this list.
        return privacyRestrictions;
    }

    @Override
    public String getProviderVariantId() {
        // Matches getAssetId when providerVariantId was the last Builder call that touched
        // assetId.
        return providerVariantId;
    }

    @Override
    public String getServiceKey() {
        return serviceKey;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getNowAndNextUrl() {
        return nowAndNextUrl;
    }

    @Override
    public String getSectionNavigation() {
        return sectionNavigation;
    }

    @Override
    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public String getSeriesEndpoint() {
        return seriesEndpoint;
    }

    @Override
    public String getSeriesName() {
        return seriesName;
    }

    @Override
    public String getPlayerTitle() {
        return playerTitle;
    }

    /**
     * 0.0 when the Builder never set it, because the builder field is primitive and unchecked.
     */
    @Override
    public double getStartOfCredits() {
        return startOfCredits;
    }

    @Override
    public double getStartTimeInSeconds() {
        return startTimeInSeconds;
    }

    @Override
    public double getDurationInSeconds() {
        return durationInSeconds;
    }

    @Override
    public String getAiringType() {
        return airingType;
    }

    /**
     * false when the Builder never set it; build does not require it.
     */
    @Override
    public boolean hasSubtitles() {
        return hasSubtitles;
    }

    @Override
    public boolean isDoubleTapForwardEnabled() {
        return doubleTapForwardEnabled;
    }

    @Override
    public boolean isSkipIntroEnabled() {
        return skipIntroEnabled;
    }

    @Override
    public boolean isKidsContent() {
        return kidsContent;
    }

    @Override
    public String getSynopsisLong() {
        return synopsisLong;
    }

    @Override
    public String getYearOfRelease() {
        return yearOfRelease;
    }

    @Override
    public String getGenres() {
        return genres;
    }

    @Override
    public String getGenreList() {
        return genreList;
    }

    @Override
    public String getSubGenreList() {
        return subGenreList;
    }

    @Override
    public String getSeriesInfo() {
        return seriesInfo;
    }

    @Override
    public String getRatingPercentage() {
        return ratingPercentage;
    }

    @Override
    public String getFilteredRatingPercentage() {
        return filteredRatingPercentage;
    }

    @Override
    public String getRatingIconUrl() {
        return ratingIconUrl;
    }

    @Override
    public String getChannelLogoImageUrlTemplate() {
        return channelLogoImageUrlTemplate;
    }

    @Override
    public String getAccessChannel() {
        return accessChannel;
    }

    /**
     * A plain value with no link to getDownloadState or getDownloadId; nothing here checks that
     * they agree.
     */
    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public String getDownloadId() {
        return downloadId;
    }

    /**
     * May be null for content that was never downloaded or when the Builder never set it.
     */
    @Override
    public DownloadState getDownloadState() {
        return downloadState;
    }

    /**
     * 0 when the Builder never set an expiry.
     */
    @Override
    public long getDownloadExpiryTime() {
        return downloadExpiryTime;
    }

    /**
     * Returns a new Builder preloaded from this value's getters. Changing the builder does not
     * touch this value's fields, though lists stay shared. Example:
     * v.toBuilder().setTitle(t).build() gives a value with v's fields except title. It cannot fail
     * for missing properties, because the five required ones are boxed from v's primitives.
     */
    @Override
    public VideoMetaData.Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Collects properties for one VideoMetaData. The five properties that build requires are boxed
     * here, so null can mean never set, while the value class stores them as primitives. Every
     * setter returns this builder so calls can be chained.
     */
    static final class Builder extends VideoMetaData.Builder {
        private String contentId;
        private String assetId;
        private String url;
        private VideoType videoType;
        private String title;
        private String subtitle;
        private String seriesTitle;
        private String description;
        private String synopsis;
        private String imageUrl;
        private String thumbnailUrl;
        /**
         * Null until setDurationMillis or the copy constructor runs; otherwise build reports it as
         * missing.
         */
        private Long durationMillis;
        private Long startTime;
        /**
         * Boxed so build can detect that setLive was never called; setLive(false) counts as set.
         */
        private Boolean live;
        private String rating;
        private String genre;
        private HDStreamFormatVod vodStreamFormat;
        private HDStreamFormatLinear linearStreamFormat;
        private String channelName;
        /**
         * Boxed in both the builder and the value, so null passes through build unchecked.
         */
        private Long seasonNumber;
        private Long endTime;
        private Boolean favourite;
        private String providerId;
        private Boolean downloadable;
        private ArrayList<String> tags;
        private Boolean ovpItem;
        private Boolean drmProtected;
        private ColorPalette colorPalette;
        private String brand;
        private String subbrand;
        private ContentType licenseType;
        private String posterUrl;
        private String bannerUrl;
        private String promoText;
        private String advisory;
        private String language;
        private String country;
        private String secondaryTitle;
        private String castSummary;
        private String directors;
        private String writers;
        private String certificate;
        private String releaseYear;
        /**
         * Integer rather than int, so build can catch an unset episode number; setEpisodeNumber(0)
         * counts as set.
         */
        private Integer episodeNumber;
        private String seriesId;
        private String seasonId;
        private String episodeTitle;
        private String availabilityText;
        private String availableFrom;
        private String section;
        private String classification;
        private ContentType contentType;
        private String backgroundUrl;
        private String channelImageUrl;
        private String channelLogoUrl;
        private ArrayList<String> contentRestrictions;
        private ArrayList<String> privacyRestrictions;
        private String providerVariantId;
        private String serviceKey;
        private String channelId;
        private String nowAndNextUrl;
        private String sectionNavigation;
        private String endpoint;
        private String seriesEndpoint;
        private String seriesName;
        private String playerTitle;
        /**
         * Primitive, so it starts at 0.0 and build cannot tell that it was left unset.
         */
        private double startOfCredits;
        private double startTimeInSeconds;
        private double durationInSeconds;
        private String airingType;
        /**
         * Starts false, like the other three feature flags below it.
         */
        private boolean hasSubtitles;
        private boolean doubleTapForwardEnabled;
        private boolean skipIntroEnabled;
        private boolean kidsContent;
        private String synopsisLong;
        private String yearOfRelease;
        private String genres;
        private String genreList;
        private String subGenreList;
        private String seriesInfo;
        private String ratingPercentage;
        private String filteredRatingPercentage;
        private String ratingIconUrl;
        private String channelLogoImageUrlTemplate;
        private String accessChannel;
        private String localPath;
        private String downloadId;
        private DownloadState downloadState;
        /**
         * A primitive long, so it starts at 0 and build never reports it as missing.
         */
        private long downloadExpiryTime;

        /**
         * Leaves every reference field null and every primitive field at zero or false. build then
         * fails until the five boxed required properties are set.
         */
        Builder() {
        }

        /**
         * Copies each property from any VideoMetaData through its getter. Primitive getter results
         * are autoboxed, so the five required fields all become non-null and a following build
         * cannot fail for missing properties. Objects such as lists are held as the getter returns
         * them, not copied.
         */
        Builder(VideoMetaData source) {
            this.contentId = source.getContentId();
            this.assetId = source.getAssetId();
            this.url = source.getUrl();
            this.videoType = source.getVideoType();
            this.title = source.getTitle();
            this.subtitle = source.getSubtitle();
            this.seriesTitle = source.getSeriesTitle();
            this.description = source.getDescription();
            this.synopsis = source.getSynopsis();
            this.imageUrl = source.getImageUrl();
            this.thumbnailUrl = source.getThumbnailUrl();
            // Autoboxing the long result into a Long here is what makes durationMillis count as
            // set.
            this.durationMillis = source.getDurationMillis();
            this.startTime = source.getStartTime();
            this.live = source.isLive();
            this.rating = source.getRating();
            this.genre = source.getGenre();
            this.vodStreamFormat = source.getVodStreamFormat();
            this.linearStreamFormat = source.getLinearStreamFormat();
            this.channelName = source.getChannelName();
            this.seasonNumber = source.getSeasonNumber();
            this.endTime = source.getEndTime();
            this.favourite = source.isFavourite();
            this.providerId = source.getProviderId();
            this.downloadable = source.isDownloadable();
            this.tags = source.getTags();
            this.ovpItem = source.isOvpItem();
            this.drmProtected = source.isDrmProtected();
            this.colorPalette = source.getColorPalette();
            this.brand = source.getBrand();
            this.subbrand = source.getSubbrand();
            // Copied directly from the source, not through any setter.
            this.licenseType = source.getLicenseType();
            this.posterUrl = source.getPosterUrl();
            this.bannerUrl = source.getBannerUrl();
            this.promoText = source.getPromoText();
            this.advisory = source.getAdvisory();
            this.language = source.getLanguage();
            this.country = source.getCountry();
            this.secondaryTitle = source.getSecondaryTitle();
            this.castSummary = source.getCastSummary();
            this.directors = source.getDirectors();
            this.writers = source.getWriters();
            this.certificate = source.getCertificate();
            this.releaseYear = source.getReleaseYear();
            this.episodeNumber = source.getEpisodeNumber();
            this.seriesId = source.getSeriesId();
            this.seasonId = source.getSeasonId();
            this.episodeTitle = source.getEpisodeTitle();
            this.availabilityText = source.getAvailabilityText();
            this.availableFrom = source.getAvailableFrom();
            this.section = source.getSection();
            this.classification = source.getClassification();
            // Assigned directly rather than through the contentType setter, so licenseType keeps
            // the source's own value even when the two differ.
            this.contentType = source.getContentType();
            this.backgroundUrl = source.getBackgroundUrl();
            this.channelImageUrl = source.getChannelImageUrl();
            this.channelLogoUrl = source.getChannelLogoUrl();
            this.contentRestrictions = source.getContentRestrictions();
            this.privacyRestrictions = source.getPrivacyRestrictions();
            // Assigned directly, so the assetId copied above is kept even if it differs from
            // providerVariantId.
            this.providerVariantId = source.getProviderVariantId();
            this.serviceKey = source.getServiceKey();
            this.channelId = source.getChannelId();
            this.nowAndNextUrl = source.getNowAndNextUrl();
            this.sectionNavigation = source.getSectionNavigation();
            this.endpoint = source.getEndpoint();
            this.seriesEndpoint = source.getSeriesEndpoint();
            this.seriesName = source.getSeriesName();
            this.playerTitle = source.getPlayerTitle();
            this.startOfCredits = source.getStartOfCredits();
            this.startTimeInSeconds = source.getStartTimeInSeconds();
            this.durationInSeconds = source.getDurationInSeconds();
            this.airingType = source.getAiringType();
            this.hasSubtitles = source.hasSubtitles();
            this.doubleTapForwardEnabled = source.isDoubleTapForwardEnabled();
            this.skipIntroEnabled = source.isSkipIntroEnabled();
            this.kidsContent = source.isKidsContent();
            this.synopsisLong = source.getSynopsisLong();
            this.yearOfRelease = source.getYearOfRelease();
            this.genres = source.getGenres();
            this.genreList = source.getGenreList();
            this.subGenreList = source.getSubGenreList();
            this.seriesInfo = source.getSeriesInfo();
            this.ratingPercentage = source.getRatingPercentage();
            this.filteredRatingPercentage = source.getFilteredRatingPercentage();
            this.ratingIconUrl = source.getRatingIconUrl();
            this.channelLogoImageUrlTemplate = source.getChannelLogoImageUrlTemplate();
            this.accessChannel = source.getAccessChannel();
            this.localPath = source.getLocalPath();
            this.downloadId = source.getDownloadId();
            this.downloadState = source.getDownloadState();
            // Copied as a primitive, since the builder field is primitive too.
            this.downloadExpiryTime = source.getDownloadExpiryTime();
        }

        /**
         * Accepts null, which leaves the property null in the built value; the same holds for
         * every reference-typed setter.
         */
        @Override
        public VideoMetaData.Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        @Override
        public VideoMetaData.Builder setAssetId(String assetId) {
            this.assetId = assetId;
            return this;
        }

        @Override
        public VideoMetaData.Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public VideoMetaData.Builder setVideoType(VideoType videoType) {
            this.videoType = videoType;
            return this;
        }

        @Override
        public VideoMetaData.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public VideoMetaData.Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        @Override
        public VideoMetaData.Builder setSeriesTitle(String seriesTitle) {
            this.seriesTitle = seriesTitle;
            return this;
        }

        @Override
        public VideoMetaData.Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        @Override
        public VideoMetaData.Builder setSynopsis(String synopsis) {
            this.synopsis = synopsis;
            return this;
        }

        @Override
        public VideoMetaData.Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        @Override
        public VideoMetaData.Builder setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
            return this;
        }

        /**
         * Takes a primitive, so once called the field is non-null. The builder offers no way to
         * unset it again.
         */
        @Override
        public VideoMetaData.Builder setDurationMillis(long durationMillis) {
            this.durationMillis = durationMillis;
            return this;
        }

        @Override
        public VideoMetaData.Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        /**
         * Any call, including setLive(false), satisfies build's check for live.
         */
        @Override
        public VideoMetaData.Builder setLive(boolean live) {
            this.live = live;
            return this;
        }

        @Override
        public VideoMetaData.Builder setRating(String rating) {
            this.rating = rating;
            return this;
        }

        @Override
        public VideoMetaData.Builder setGenre(String genre) {
            this.genre = genre;
            return this;
        }

        /**
         * Independent of setLinearStreamFormat: setting one does not clear the other, so a built
         * value can carry both formats.
         */
        @Override
        public VideoMetaData.Builder setVodStreamFormat(HDStreamFormatVod vodStreamFormat) {
            this.vodStreamFormat = vodStreamFormat;
            return this;
        }

        @Override
        public VideoMetaData.Builder setLinearStreamFormat(HDStreamFormatLinear linearStreamFormat) {
            this.linearStreamFormat = linearStreamFormat;
            return this;
        }

        @Override
        public VideoMetaData.Builder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        /**
         * Accepts null, which build lets through.
         */
        @Override
        public VideoMetaData.Builder setSeasonNumber(Long seasonNumber) {
            this.seasonNumber = seasonNumber;
            return this;
        }

        @Override
        public VideoMetaData.Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        /**
         * Accepts null, which keeps the flag's three states: null, false and true.
         */
        @Override
        public VideoMetaData.Builder setFavourite(Boolean favourite) {
            this.favourite = favourite;
            return this;
        }

        @Override
        public VideoMetaData.Builder setProviderId(String providerId) {
            this.providerId = providerId;
            return this;
        }

        @Override
        public VideoMetaData.Builder setDownloadable(Boolean downloadable) {
            this.downloadable = downloadable;
            return this;
        }

        /**
         * Stores the caller's list without copying, so changes the caller makes to it later appear
         * in the built value.
         */
        @Override
        public VideoMetaData.Builder setTags(ArrayList<String> tags) {
            this.tags = tags;
            return this;
        }

        @Override
        public VideoMetaData.Builder setOvpItem(Boolean ovpItem) {
            this.ovpItem = ovpItem;
            return this;
        }

        @Override
        public VideoMetaData.Builder setDrmProtected(Boolean drmProtected) {
            this.drmProtected = drmProtected;
            return this;
        }

        @Override
        public VideoMetaData.Builder setColorPalette(ColorPalette colorPalette) {
            this.colorPalette = colorPalette;
            return this;
        }

        @Override
        public VideoMetaData.Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        @Override
        public VideoMetaData.Builder setSubbrand(String subbrand) {
            this.subbrand = subbrand;
            return this;
        }

        /**
         * Writes licenseType only. A later contentType call overwrites it:
         * setLicenseType(a).contentType(b) leaves both fields at b, while
         * contentType(b).setLicenseType(a) leaves contentType at b and licenseType at a.
         */
        @Override
        public VideoMetaData.Builder setLicenseType(ContentType licenseType) {
            this.licenseType = licenseType;
            return this;
        }

        @Override
        public VideoMetaData.Builder setPosterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
            return this;
        }

        @Override
        public VideoMetaData.Builder setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
            return this;
        }

        @Override
        public VideoMetaData.Builder setPromoText(String promoText) {
            this.promoText = promoText;
            return this;
        }

        @Override
        public VideoMetaData.Builder setAdvisory(String advisory) {
            this.advisory = advisory;
            return this;
        }

        @Override
        public VideoMetaData.Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        @Override
        public VideoMetaData.Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        @Override
        public VideoMetaData.Builder setSecondaryTitle(String secondaryTitle) {
            this.secondaryTitle = secondaryTitle;
            return this;
        }

        @Override
        public VideoMetaData.Builder setCastSummary(String castSummary) {
            this.castSummary = castSummary;
            return this;
        }

        @Override
        public VideoMetaData.Builder setDirectors(String directors) {
            this.directors = directors;
            return this;
        }

        @Override
        public VideoMetaData.Builder setWriters(String writers) {
            this.writers = writers;
            return this;
        }

        @Override
        public VideoMetaData.Builder setCertificate(String certificate) {
            this.certificate = certificate;
            return this;
        }

        @Override
        public VideoMetaData.Builder setReleaseYear(String releaseYear) {
            this.releaseYear = releaseYear;
            return this;
        }

        /**
         * The int is boxed into the Integer field, which satisfies build's episodeNumber check
         * even for 0.
         */
        @Override
        public VideoMetaData.Builder setEpisodeNumber(int episodeNumber) {
            this.episodeNumber = episodeNumber;
            return this;
        }

        @Override
        public VideoMetaData.Builder setSeriesId(String seriesId) {
            this.seriesId = seriesId;
            return this;
        }

        @Override
        public VideoMetaData.Builder setSeasonId(String seasonId) {
            this.seasonId = seasonId;
            return this;
        }

        @Override
        public VideoMetaData.Builder setEpisodeTitle(String episodeTitle) {
            this.episodeTitle = episodeTitle;
            return this;
        }

        @Override
        public VideoMetaData.Builder setAvailabilityText(String availabilityText) {
            this.availabilityText = availabilityText;
            return this;
        }

        @Override
        public VideoMetaData.Builder setAvailableFrom(String availableFrom) {
            this.availableFrom = availableFrom;
            return this;
        }

        @Override
        public VideoMetaData.Builder setSection(String section) {
            this.section = section;
            return this;
        }

        /**
         * From here on the setters drop the set prefix, but they work the same way: each stores
         * its argument and returns this builder.
         */
        @Override
        public VideoMetaData.Builder classification(String classification) {
            this.classification = classification;
            return this;
        }

        /**
         * Writes contentType and licenseType to the same value, so the two stay equal unless
         * setLicenseType is called afterwards. Example: contentType(X) then build gives
         * getContentType() == X and getLicenseType() == X.
         */
        @Override
        public VideoMetaData.Builder contentType(ContentType contentType) {
            this.contentType = contentType;
            // This second write is the only link between the two properties. Without it,
            // licenseType keeps whatever setLicenseType or the copy constructor set, or null.
            this.licenseType = contentType;
            return this;
        }

        @Override
        public VideoMetaData.Builder backgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
            return this;
        }

        @Override
        public VideoMetaData.Builder channelImageUrl(String channelImageUrl) {
            this.channelImageUrl = channelImageUrl;
            return this;
        }

        @Override
        public VideoMetaData.Builder channelLogoUrl(String channelLogoUrl) {
            this.channelLogoUrl = channelLogoUrl;
            return this;
        }

        /**
         * Stores the list by reference, as setTags does.
         */
        @Override
        public VideoMetaData.Builder contentRestrictions(ArrayList<String> contentRestrictions) {
            this.contentRestrictions = contentRestrictions;
            return this;
        }

        @Override
        public VideoMetaData.Builder privacyRestrictions(ArrayList<String> privacyRestrictions) {
            this.privacyRestrictions = privacyRestrictions;
            return this;
        }

        /**
         * Also replaces assetId with the same string, discarding any earlier setAssetId. Example:
         * setAssetId("a").providerVariantId("p") builds a value whose getAssetId() and
         * getProviderVariantId() both return "p". Reverse the two calls and assetId stays "a".
         */
        @Override
        public VideoMetaData.Builder providerVariantId(String providerVariantId) {
            this.providerVariantId = providerVariantId;
            // Runs even when providerVariantId is null, in which case assetId is cleared as well.
            this.assetId = providerVariantId;
            return this;
        }

        @Override
        public VideoMetaData.Builder serviceKey(String serviceKey) {
            this.serviceKey = serviceKey;
            return this;
        }

        @Override
        public VideoMetaData.Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        @Override
        public VideoMetaData.Builder nowAndNextUrl(String nowAndNextUrl) {
            this.nowAndNextUrl = nowAndNextUrl;
            return this;
        }

        @Override
        public VideoMetaData.Builder sectionNavigation(String sectionNavigation) {
            this.sectionNavigation = sectionNavigation;
            return this;
        }

        @Override
        public VideoMetaData.Builder endpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        @Override
        public VideoMetaData.Builder seriesEndpoint(String seriesEndpoint) {
            this.seriesEndpoint = seriesEndpoint;
            return this;
        }

        @Override
        public VideoMetaData.Builder seriesName(String seriesName) {
            this.seriesName = seriesName;
            return this;
        }

        @Override
        public VideoMetaData.Builder playerTitle(String playerTitle) {
            this.playerTitle = playerTitle;
            return this;
        }

        /**
         * Stored as given. build does not check it, so an unset value is 0.0.
         */
        @Override
        public VideoMetaData.Builder startOfCredits(double startOfCredits) {
            this.startOfCredits = startOfCredits;
            return this;
        }

        @Override
        public VideoMetaData.Builder startTimeInSeconds(double startTimeInSeconds) {
            this.startTimeInSeconds = startTimeInSeconds;
            return this;
        }

        /**
         * No link to durationMillis: setting one does not derive the other, so the two can
         * disagree in a built value.
         */
        @Override
        public VideoMetaData.Builder durationInSeconds(double durationInSeconds) {
            this.durationInSeconds = durationInSeconds;
            return this;
        }

        @Override
        public VideoMetaData.Builder airingType(String airingType) {
            this.airingType = airingType;
            return this;
        }

        /**
         * build does not require the boolean flags set from here on, so any that are never called
         * stay false.
         */
        @Override
        public VideoMetaData.Builder hasSubtitles(boolean hasSubtitles) {
            this.hasSubtitles = hasSubtitles;
            return this;
        }

        @Override
        public VideoMetaData.Builder doubleTapForwardEnabled(boolean doubleTapForwardEnabled) {
            this.doubleTapForwardEnabled = doubleTapForwardEnabled;
            return this;
        }

        @Override
        public VideoMetaData.Builder skipIntroEnabled(boolean skipIntroEnabled) {
            this.skipIntroEnabled = skipIntroEnabled;
            return this;
        }

        @Override
        public VideoMetaData.Builder kidsContent(boolean kidsContent) {
            this.kidsContent = kidsContent;
            return this;
        }

        @Override
        public VideoMetaData.Builder synopsisLong(String synopsisLong) {
            this.synopsisLong = synopsisLong;
            return this;
        }

        @Override
        public VideoMetaData.Builder yearOfRelease(String yearOfRelease) {
            this.yearOfRelease = yearOfRelease;
            return this;
        }

        @Override
        public VideoMetaData.Builder genres(String genres) {
            this.genres = genres;
            return this;
        }

        @Override
        public VideoMetaData.Builder genreList(String genreList) {
            this.genreList = genreList;
            return this;
        }

        @Override
        public VideoMetaData.Builder subGenreList(String subGenreList) {
            this.subGenreList = subGenreList;
            return this;
        }

        @Override
        public VideoMetaData.Builder seriesInfo(String seriesInfo) {
            this.seriesInfo = seriesInfo;
            return this;
        }

        @Override
        public VideoMetaData.Builder ratingPercentage(String ratingPercentage) {
            this.ratingPercentage = ratingPercentage;
            return this;
        }

        @Override
        public VideoMetaData.Builder filteredRatingPercentage(String filteredRatingPercentage) {
            this.filteredRatingPercentage = filteredRatingPercentage;
            return this;
        }

        @Override
        public VideoMetaData.Builder ratingIconUrl(String ratingIconUrl) {
            this.ratingIconUrl = ratingIconUrl;
            return this;
        }

        @Override
        public VideoMetaData.Builder channelLogoImageUrlTemplate(String channelLogoImageUrlTemplate) {
            this.channelLogoImageUrlTemplate = channelLogoImageUrlTemplate;
            return this;
        }

        @Override
        public VideoMetaData.Builder accessChannel(String accessChannel) {
            this.accessChannel = accessChannel;
            return this;
        }

        @Override
        public VideoMetaData.Builder localPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        /**
         * Set independently of localPath and downloadState; nothing here checks that the download
         * properties agree.
         */
        @Override
        public VideoMetaData.Builder downloadId(String downloadId) {
            this.downloadId = downloadId;
            return this;
        }

        @Override
        public VideoMetaData.Builder downloadState(DownloadState downloadState) {
            this.downloadState = downloadState;
            return this;
        }

        /**
         * Primitive like the field, so leaving out this call builds a value with an expiry of 0.
         */
        @Override
        public VideoMetaData.Builder downloadExpiryTime(long downloadExpiryTime) {
            this.downloadExpiryTime = downloadExpiryTime;
            return this;
        }

        /**
         * Checks that the five boxed required properties are non-null and names every missing one
         * in a single exception. It then passes every field, in constructor order, to
         * AutoValue_VideoMetaData. The builder is left unchanged, so build may be called again,
         * and each call returns a new value that shares list references with the builder.
         */
        @Override
        public VideoMetaData build() {
            // The names of unset properties are appended here, each with a leading space, so they
            // read as a list after the colon in the message.
            String missing = "";
            // Only these five fields are checked; every other reference field may be null in the
            // built value.
            if (this.durationMillis == null) {
                missing += " durationMillis";
            }
            if (this.startTime == null) {
                missing += " startTime";
            }
            if (this.live == null) {
                missing += " live";
            }
            if (this.endTime == null) {
                missing += " endTime";
            }
            if (this.episodeNumber == null) {
                missing += " episodeNumber";
            }
            // Example: with only durationMillis and live unset, this throws "Missing required
            // properties: durationMillis live" and nothing is built.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The boxed Long, Boolean and Integer fields are unboxed into the constructor's
            // primitive parameters. The checks above must run first, because unboxing a null would
            // throw NullPointerException instead of the IllegalStateException that names the
            // missing fields. The arguments must stay in the constructor's parameter order.
            return new AutoValue_VideoMetaData(this.contentId,
                    this.assetId,
                    this.url,
                    this.videoType,
                    this.title,
                    this.subtitle,
                    this.seriesTitle,
                    this.description,
                    this.synopsis,
                    this.imageUrl,
                    this.thumbnailUrl,
                    this.durationMillis,
                    this.startTime,
                    this.live,
                    this.rating,
                    this.genre,
                    this.vodStreamFormat,
                    this.linearStreamFormat,
                    this.channelName,
                    this.seasonNumber,
                    this.endTime,
                    this.favourite,
                    this.providerId,
                    this.downloadable,
                    this.tags,
                    this.ovpItem,
                    this.drmProtected,
                    this.colorPalette,
                    this.brand,
                    this.subbrand,
                    this.licenseType,
                    this.posterUrl,
                    this.bannerUrl,
                    this.promoText,
                    this.advisory,
                    this.language,
                    this.country,
                    this.secondaryTitle,
                    this.castSummary,
                    this.directors,
                    this.writers,
                    this.certificate,
                    this.releaseYear,
                    this.episodeNumber,
                    this.seriesId,
                    this.seasonId,
                    this.episodeTitle,
                    this.availabilityText,
                    this.availableFrom,
                    this.section,
                    this.classification,
                    this.contentType,
                    this.backgroundUrl,
                    this.channelImageUrl,
                    this.channelLogoUrl,
                    this.contentRestrictions,
                    this.privacyRestrictions,
                    this.providerVariantId,
                    this.serviceKey,
                    this.channelId,
                    this.nowAndNextUrl,
                    this.sectionNavigation,
                    this.endpoint,
                    this.seriesEndpoint,
                    this.seriesName,
                    this.playerTitle,
                    this.startOfCredits,
                    this.startTimeInSeconds,
                    this.durationInSeconds,
                    this.airingType,
                    this.hasSubtitles,
                    this.doubleTapForwardEnabled,
                    this.skipIntroEnabled,
                    this.kidsContent,
                    this.synopsisLong,
                    this.yearOfRelease,
                    this.genres,
                    this.genreList,
                    this.subGenreList,
                    this.seriesInfo,
                    this.ratingPercentage,
                    this.filteredRatingPercentage,
                    this.ratingIconUrl,
                    this.channelLogoImageUrlTemplate,
                    this.accessChannel,
                    this.localPath,
                    this.downloadId,
                    this.downloadState,
                    this.downloadExpiryTime);
        }
    }
}
