/*
 * Declares the metadata a player screen uses for one video, together with the Builder contract
 * used to fill it. The metadata covers identity, titles and synopses, artwork URLs, timing, rating
 * and restriction data, series and channel details, feature flags and download state.
 * defaultBuilder() starts from $AutoValue_VideoMetaData.Builder and sets many text fields to ""
 * and counters to 0. The two String overloads at the end of Builder turn numbers held as text into
 * calls on the typed setters, skipping null or empty input. toBuilder() hands back a Builder.
 */
package com.selnelix.player.model;

import android.os.Parcelable;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.HDStreamFormatLinear;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;
import com.selnelix.domain.content.ContentType;
import com.selnelix.domain.video.ContentSources.VideoType;

import com.selnelix.downloads.model.DownloadState;

import java.util.ArrayList;

public abstract class VideoMetaData implements Parcelable {

    /**
     * Presets text fields to "" and numbers to 0, with live, favourite and ovpItem false, while
     * downloadable and drmProtected are true, so those two read true unless the caller sets them.
     * setStartTime(0) passes an int that widens to long, so startTime and endTime both start at 0.
     * Properties outside this chain get no value from here, such as url, videoType, seasonNumber,
     * the restriction lists and the seconds-based timings. Because episodeNumber is preset to 0,
     * episodeNumber(String) with empty text keeps that 0.
     */
    public static Builder defaultBuilder() {
        return new $AutoValue_VideoMetaData.Builder()
            .setDurationMillis(0)
            .setTitle("")
            .setEndTime(0L)
            .setLive(false)
            .setStartTime(0)
            .setRating("")
            .setBrand("")
            .setPosterUrl("")
            .setDownloadable(true)
            .setFavourite(false)
            .setOvpItem(false)
            .setBannerUrl("")
            .setPromoText("")
            .setLanguage("")
            .setEpisodeNumber(0)
            .setAdvisory("")
            .setAssetId("")
            .setContentId("")
            .setCountry("")
            .setSubtitle("")
            .setProviderId("")
            .setEpisodeTitle("")
            .setAvailabilityText("")
            .setDrmProtected(true);
    }

    /**
     * The shortest bookmark, in seconds, worth offering to resume from: no content sets a longer
     * one, so any bookmark of more than a second is.
     */
    public long getMinBookmarkSeconds() {
        // Declared concrete, unlike the getters around it, so a subclass gets 1 unless it
        // overrides this method.
        return 1;
    }

    public abstract String getContentId();

    public abstract String getAssetId();

    /**
     * defaultBuilder gives no value for this, unlike contentId and assetId, which start as "".
     */
    public abstract String getUrl();

    public abstract VideoType getVideoType();

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract String getSeriesTitle();

    public abstract String getDescription();

    public abstract String getSynopsis();

    public abstract String getImageUrl();

    public abstract String getThumbnailUrl();

    /**
     * Set separately from getDurationInSeconds; nothing in this class derives one value from the
     * other.
     */
    public abstract long getDurationMillis();

    public abstract long getStartTime();

    public abstract boolean isLive();

    public abstract String getRating();

    public abstract String getGenre();

    public abstract HDStreamFormatVod getVodStreamFormat();

    public abstract HDStreamFormatLinear getLinearStreamFormat();

    public abstract String getChannelName();

    /**
     * A boxed Long that defaultBuilder does not preset; seasonNumber(String) with null or empty
     * text does not supply one either.
     */
    public abstract Long getSeasonNumber();

    public abstract long getEndTime();

    /**
     * This getter and isDownloadable, isOvpItem and isDrmProtected return boxed Boolean. Using one
     * in a condition unboxes it and throws NullPointerException if it is null. defaultBuilder
     * presets all four.
     */
    public abstract Boolean isFavourite();

    public abstract String getProviderId();

    public abstract Boolean isDownloadable();

    /**
     * The tag and restriction lists are typed as ArrayList rather than List, so their setters
     * accept only an ArrayList or a subclass of it.
     */
    public abstract ArrayList<String> getTags();

    public abstract Boolean isOvpItem();

    public abstract Boolean isDrmProtected();

    public abstract ColorPalette getColorPalette();

    public abstract String getBrand();

    public abstract String getSubbrand();

    public abstract ContentType getLicenseType();

    public abstract String getPosterUrl();

    public abstract String getBannerUrl();

    public abstract String getPromoText();

    public abstract String getAdvisory();

    public abstract String getLanguage();

    public abstract String getCountry();

    public abstract String getSecondaryTitle();

    public abstract String getCastSummary();

    public abstract String getDirectors();

    public abstract String getWriters();

    public abstract String getCertificate();

    public abstract String getReleaseYear();

    /**
     * A primitive int: defaultBuilder sets it to 0, and episodeNumber(String) keeps that 0 when
     * given null or empty text.
     */
    public abstract int getEpisodeNumber();

    public abstract String getSeriesId();

    public abstract String getSeasonId();

    public abstract String getEpisodeTitle();

    /**
     * defaultBuilder presets this to "" but gives getAvailableFrom no value.
     */
    public abstract String getAvailabilityText();

    public abstract String getAvailableFrom();

    /**
     * The app section the video was opened from, such as "KIDS".
     */
    public abstract String getSection();

    public abstract String getClassification();

    public abstract ContentType getContentType();

    public abstract String getBackgroundUrl();

    public abstract String getChannelImageUrl();

    public abstract String getChannelLogoUrl();

    public abstract ArrayList<String> getContentRestrictions();

    public abstract ArrayList<String> getPrivacyRestrictions();

    public abstract String getProviderVariantId();

    public abstract String getServiceKey();

    public abstract String getChannelId();

    public abstract String getNowAndNextUrl();

    public abstract String getSectionNavigation();

    public abstract String getEndpoint();

    public abstract String getSeriesEndpoint();

    public abstract String getSeriesName();

    public abstract String getPlayerTitle();

    /**
     * This value, getStartTimeInSeconds and getDurationInSeconds are doubles that defaultBuilder
     * does not preset.
     */
    public abstract double getStartOfCredits();

    public abstract double getStartTimeInSeconds();

    public abstract double getDurationInSeconds();

    public abstract String getAiringType();

    public abstract boolean hasSubtitles();

    public abstract boolean isDoubleTapForwardEnabled();

    public abstract boolean isSkipIntroEnabled();

    public abstract boolean isKidsContent();

    public abstract String getSynopsisLong();

    public abstract String getYearOfRelease();

    public abstract String getGenres();

    public abstract String getGenreList();

    public abstract String getSubGenreList();

    public abstract String getSeriesInfo();

    public abstract String getRatingPercentage();

    public abstract String getFilteredRatingPercentage();

    public abstract String getRatingIconUrl();

    public abstract String getChannelLogoImageUrlTemplate();

    public abstract String getAccessChannel();

    public abstract String getLocalPath();

    public abstract String getDownloadId();

    public abstract DownloadState getDownloadState();

    public abstract long getDownloadExpiryTime();

    public abstract Builder toBuilder();

    /**
     * Every setter returns a Builder, so calls chain. The later setters use bare property names
     * such as classification(...) instead of the set prefix, so callers must use each name exactly
     * as declared.
     */
    public abstract static class Builder {

        public abstract Builder setContentId(String contentId);

        public abstract Builder setAssetId(String assetId);

        public abstract Builder setUrl(String url);

        public abstract Builder setVideoType(VideoType videoType);

        public abstract Builder setTitle(String title);

        public abstract Builder setSubtitle(String subtitle);

        public abstract Builder setSeriesTitle(String seriesTitle);

        public abstract Builder setDescription(String description);

        public abstract Builder setSynopsis(String synopsis);

        public abstract Builder setImageUrl(String imageUrl);

        public abstract Builder setThumbnailUrl(String thumbnailUrl);

        public abstract Builder setDurationMillis(long durationMillis);

        public abstract Builder setStartTime(long startTime);

        public abstract Builder setLive(boolean live);

        public abstract Builder setRating(String rating);

        public abstract Builder setGenre(String genre);

        public abstract Builder setVodStreamFormat(HDStreamFormatVod format);

        public abstract Builder setLinearStreamFormat(HDStreamFormatLinear format);

        public abstract Builder setChannelName(String channelName);

        public abstract Builder setSeasonNumber(Long seasonNumber);

        public abstract Builder setEndTime(long endTime);

        public abstract Builder setFavourite(Boolean favourite);

        public abstract Builder setProviderId(String provider);

        public abstract Builder setDownloadable(Boolean downloadable);

        public abstract Builder setTags(ArrayList<String> tags);

        public abstract Builder setOvpItem(Boolean isOvpItem);

        public abstract Builder setDrmProtected(Boolean drmProtected);

        public abstract Builder setColorPalette(ColorPalette colorPalette);

        public abstract Builder setBrand(String brand);

        public abstract Builder setSubbrand(String subbrand);

        public abstract Builder setLicenseType(ContentType contentType);

        public abstract Builder setPosterUrl(String posterUrl);

        public abstract Builder setBannerUrl(String bannerUrl);

        public abstract Builder setPromoText(String disclaimerText);

        public abstract Builder setAdvisory(String advisory);

        public abstract Builder setLanguage(String language);

        public abstract Builder setCountry(String country);

        public abstract Builder setSecondaryTitle(String displayTitle);

        public abstract Builder setCastSummary(String castSummary);

        public abstract Builder setDirectors(String directors);

        public abstract Builder setWriters(String writers);

        public abstract Builder setCertificate(String certificate);

        public abstract Builder setReleaseYear(String date);

        public abstract Builder setEpisodeNumber(int episodeNumber);

        public abstract Builder setSeriesId(String seriesId);

        public abstract Builder setSeasonId(String seasonId);

        /**
         * Ends the chain and returns the built VideoMetaData, even though it is declared among the
         * setters.
         */
        public abstract VideoMetaData build();

        public abstract Builder setEpisodeTitle(String episodeTitle);

        public abstract Builder setAvailabilityText(String availabilityText);

        public abstract Builder setAvailableFrom(String availableFrom);

        public abstract Builder setSection(String section);

        public abstract Builder classification(String classification);

        public abstract Builder contentType(ContentType contentType);

        public abstract Builder backgroundUrl(String backgroundUrl);

        public abstract Builder channelImageUrl(String channelImageUrl);

        public abstract Builder channelLogoUrl(String channelLogoUrl);

        public abstract Builder contentRestrictions(ArrayList<String> contentRestrictions);

        public abstract Builder privacyRestrictions(ArrayList<String> privacyRestrictions);

        public abstract Builder providerVariantId(String providerVariantId);

        public abstract Builder serviceKey(String serviceKey);

        public abstract Builder channelId(String channelId);

        public abstract Builder nowAndNextUrl(String nowAndNextUrl);

        public abstract Builder sectionNavigation(String sectionNavigation);

        public abstract Builder endpoint(String endpoint);

        public abstract Builder seriesEndpoint(String seriesEndpoint);

        public abstract Builder seriesName(String seriesName);

        public abstract Builder playerTitle(String playerTitle);

        public abstract Builder startOfCredits(double startOfCredits);

        public abstract Builder startTimeInSeconds(double startTimeInSeconds);

        public abstract Builder durationInSeconds(double durationInSeconds);

        public abstract Builder airingType(String airingType);

        public abstract Builder hasSubtitles(boolean hasSubtitles);

        public abstract Builder doubleTapForwardEnabled(boolean doubleTapForwardEnabled);

        public abstract Builder skipIntroEnabled(boolean skipIntroEnabled);

        public abstract Builder kidsContent(boolean kidsContent);

        public abstract Builder synopsisLong(String synopsisLong);

        public abstract Builder yearOfRelease(String yearOfRelease);

        public abstract Builder genres(String genres);

        public abstract Builder genreList(String genreList);

        public abstract Builder subGenreList(String subGenreList);

        public abstract Builder seriesInfo(String seriesInfo);

        public abstract Builder ratingPercentage(String ratingPercentage);

        public abstract Builder filteredRatingPercentage(String filteredRatingPercentage);

        public abstract Builder ratingIconUrl(String ratingIconUrl);

        public abstract Builder channelLogoImageUrlTemplate(String channelLogoImageUrlTemplate);

        public abstract Builder accessChannel(String accessChannel);

        public abstract Builder localPath(String localPath);

        public abstract Builder downloadId(String downloadId);

        public abstract Builder downloadState(DownloadState downloadState);

        public abstract Builder downloadExpiryTime(long downloadExpiryTime);

        /**
         * The season number as the content maps give it: "" (absent) leaves it unset.
         */
        public Builder seasonNumber(String seasonNumber) {
            // Null or empty text returns this builder untouched. Otherwise Long.valueOf parses it,
            // so "3" sets 3L, while non-numeric text such as "S3" throws NumberFormatException out
            // of this call.
            return seasonNumber == null || seasonNumber.isEmpty() ? this : setSeasonNumber(Long.valueOf(seasonNumber));
        }

        /**
         * The episode number as the content maps give it: "" (absent) leaves it unset.
         */
        public Builder episodeNumber(String episodeNumber) {
            // Integer.parseInt does not trim, so " 7" with a leading space throws
            // NumberFormatException while "7" sets 7. Values beyond the int range, such as
            // "3000000000", also throw.
            return episodeNumber == null || episodeNumber.isEmpty() ? this : setEpisodeNumber(Integer.parseInt(episodeNumber));
        }
    }
}
