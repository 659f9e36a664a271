/*
 * Holds one programme as an immutable AutoValue value whose getters cover descriptions, directors
 * and cast, artwork, ratings, timing in seconds, channel logos, watchlist state, availability and
 * HD stream formats for on-demand and linear play. Instances come from builder(), or from
 * toBuilder() to change some values of an existing one, and build() closes either chain. As a
 * FiveDotOneCapableAsset it answers device and 5.1 audio questions by handing its on-demand HD
 * stream format to HdStreamUtil. getContentRestrictions and getAiringType return fixed results
 * instead of stored values.
 */
package com.selnelix.data.model;

import androidx.databinding.ObservableBoolean;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.HDStreamFormatLinear;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;
import com.selnelix.corecomponents.data.model.Recommendation;
import com.selnelix.corecomponents.util.HdStreamUtil;
import com.selnelix.corecomponents.view.widget.badges.fiveDotOne.FiveDotOneCapableAsset;
import java.util.ArrayList;
import java.util.List;

/**
 * The value type behind $AutoValue_Programme: its getters, and a builder that refuses unset required values.
 */
public abstract class Programme implements FiveDotOneCapableAsset {

    public abstract String getTitle();

    public abstract String getChannelName();

    public abstract String getPortraitImageUrl();

    public abstract String getLandscapeImageUrl();

    public abstract String getDescription();

    public abstract String getDescriptionLong();

    public abstract String getDirectors();

    public abstract String getCast();

    public abstract String getGenres();

    public abstract String getYearOfRelease();

    public abstract String getContentId();

    public abstract ColorPalette getColorPalette();

    public abstract String getClassification();

    /**
     * Duration is kept twice, as a String here and as a double at getDurationSeconds; they are set
     * separately, so a caller changing one must also change the other.
     */
    public abstract String getDuration();

    /**
     * A float, while the rating percentages further down are Strings; all three are set
     * independently.
     */
    public abstract float getRating();

    public abstract int getProgress();

    public abstract int getStreamPosition();

    public abstract String getCertification();

    public abstract String getProgramUuid();

    public abstract String getSectionNavigation();

    public abstract List<Recommendation> getRecommendations();

    public abstract String getChannelLogoUrlLight();

    public abstract String getChannelLogoUrlDark();

    public abstract String getTimeProgressed();

    public abstract String getChannelId();

    public abstract String getDateTime();

    public abstract String getNowAndNextUrl();

    public abstract String getEndpoint();

    public abstract double getDurationSeconds();

    public abstract double getStartTimeSeconds();

    public abstract double getStartOfCredits();

    public abstract boolean getOttAvailable();

    /**
     * A mutable ObservableBoolean inside an otherwise fixed value: calling set() on it flips the
     * watchlist flag for every holder of this Programme and notifies data-binding observers,
     * without building a new Programme.
     */
    public abstract ObservableBoolean getIsAssetInTheWatchlist();

    /**
     * A plain boolean fixed at build time, unlike the observable flag above; a new value needs
     * toBuilder() and build().
     */
    public abstract boolean getIsAssetInTheWatchlistReceived();

    public abstract boolean getIsAvailable();

    public abstract boolean getIsDownloadable();

    public abstract boolean getSubtitlesAvailable();

    public abstract String getProviderVariantId();

    public abstract HDStreamFormatVod getHdStreamFormatVod();

    /**
     * Kept for linear play but read by neither hasDeviceType nor hasAudioLanguage, which look only
     * at the on-demand format.
     */
    public abstract HDStreamFormatLinear getHdStreamFormatLinear();

    public abstract String getSeriesEndpoint();

    public abstract String getFilteredRatingPercentage();

    public abstract String getRatingPercentage();

    public abstract String getRatingIconUrl();

    public abstract ArrayList<String> getPrivacyRestrictions();

    /**
     * Starts a builder from this item's values, so a few setters and build() give a changed
     * Programme while this one stays as it is.
     */
    public abstract ProgrammeBuilder toBuilder();

    public static ProgrammeBuilder builder() {
        return new $AutoValue_Programme.AutoValueBuilder();
    }

    /**
     * Content restrictions don't come with this item from JS: none.
     */
    public ArrayList<String> getContentRestrictions() {
        // Returns a new empty list on each call, so changes a caller makes to it are not kept.
        return new ArrayList<>();
    }

    /**
     * The airing type (live or replay) is not part of this item: null.
     */
    public String getAiringType() {
        // Always null, so a caller must check before using the result.
        return null;
    }

    /**
     * Each setter returns the builder for chaining; build() is called last, whether the builder
     * came from builder() or toBuilder().
     */
    public abstract static class ProgrammeBuilder {

        public abstract ProgrammeBuilder setTitle(String title);

        public abstract ProgrammeBuilder setChannelName(String channelName);

        public abstract ProgrammeBuilder setPortraitImageUrl(String portraitImageUrl);

        public abstract ProgrammeBuilder setLandscapeImageUrl(String landscapeImageUrl);

        public abstract ProgrammeBuilder setDescription(String description);

        public abstract ProgrammeBuilder setDescriptionLong(String descriptionLong);

        public abstract ProgrammeBuilder setDirectors(String directors);

        public abstract ProgrammeBuilder setCast(String cast);

        public abstract ProgrammeBuilder setGenres(String genres);

        public abstract ProgrammeBuilder setYearOfRelease(String yearOfRelease);

        public abstract ProgrammeBuilder setContentId(String contentId);

        public abstract ProgrammeBuilder setColorPalette(ColorPalette colorPalette);

        public abstract ProgrammeBuilder setClassification(String classification);

        public abstract ProgrammeBuilder setDuration(String duration);

        public abstract ProgrammeBuilder setRating(float rating);

        public abstract ProgrammeBuilder setProgress(int progress);

        public abstract ProgrammeBuilder setStreamPosition(int streamPosition);

        public abstract ProgrammeBuilder setCertification(String certification);

        public abstract ProgrammeBuilder setProgramUuid(String programUuid);

        public abstract ProgrammeBuilder setSectionNavigation(String sectionNavigation);

        public abstract ProgrammeBuilder setRecommendations(List<Recommendation> recommendations);

        public abstract ProgrammeBuilder setChannelLogoUrlLight(String channelLogoUrlLight);

        public abstract ProgrammeBuilder setChannelLogoUrlDark(String channelLogoUrlDark);

        public abstract ProgrammeBuilder setTimeProgressed(String timeProgressed);

        public abstract ProgrammeBuilder setChannelId(String channelId);

        public abstract ProgrammeBuilder setDateTime(String dateTime);

        public abstract ProgrammeBuilder setNowAndNextUrl(String nowAndNextUrl);

        public abstract ProgrammeBuilder setEndpoint(String endpoint);

        public abstract ProgrammeBuilder setDurationSeconds(double durationSeconds);

        public abstract ProgrammeBuilder setStartTimeSeconds(double startTimeSeconds);

        public abstract ProgrammeBuilder setStartOfCredits(double startOfCredits);

        public abstract ProgrammeBuilder setOttAvailable(boolean ottAvailable);

        public abstract ProgrammeBuilder setIsAssetInTheWatchlist(ObservableBoolean isAssetInTheWatchlist);

        public abstract ProgrammeBuilder setIsAssetInTheWatchlistReceived(boolean isAssetInTheWatchlistReceived);

        public abstract ProgrammeBuilder setIsAvailable(boolean isAvailable);

        public abstract ProgrammeBuilder setIsDownloadable(boolean isDownloadable);

        public abstract ProgrammeBuilder setSubtitlesAvailable(boolean subtitlesAvailable);

        public abstract ProgrammeBuilder setProviderVariantId(String providerVariantId);

        public abstract ProgrammeBuilder setHdStreamFormatVod(HDStreamFormatVod hdStreamFormatVod);

        public abstract ProgrammeBuilder setHdStreamFormatLinear(HDStreamFormatLinear hdStreamFormatLinear);

        public abstract ProgrammeBuilder setSeriesEndpoint(String seriesEndpoint);

        public abstract ProgrammeBuilder setFilteredRatingPercentage(String filteredRatingPercentage);

        public abstract ProgrammeBuilder setRatingPercentage(String ratingPercentage);

        public abstract ProgrammeBuilder setRatingIconUrl(String ratingIconUrl);

        public abstract ProgrammeBuilder setPrivacyRestrictions(ArrayList<String> privacyRestrictions);

        public abstract Programme build();
    }

    /** Whether its HD stream plays on that device. */
    @Override
    public boolean hasDeviceType(String deviceType) {
        // Passes the on-demand HD format and the device type to HdStreamUtil and returns its
        // answer unchanged; the linear format is not consulted.
        return HdStreamUtil.Companion.hasHdAvailableForDevice(getHdStreamFormatVod(), deviceType);
    }

    /** Whether its HD stream has 5.1 audio in that language. */
    @Override
    public boolean hasAudioLanguage(String languageCode) {
        // Same delegation for 5.1 audio: the on-demand HD format and the language code go to
        // HdStreamUtil, whose answer is returned as is.
        return HdStreamUtil.Companion.isFiveDotOneAudioTrackAvailableForAsset(getHdStreamFormatVod(), languageCode);
    }
}
