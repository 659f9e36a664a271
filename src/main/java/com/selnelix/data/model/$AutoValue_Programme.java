/*
 * Holds one programme's display, playback and availability data as an immutable-field value
 * object, with a builder for creating and copying it. Values enter either through the constructor
 * or through AutoValueBuilder, whose setters collect them and whose build() checks that every
 * required value was supplied before creating an AutoValue_Programme. The constructor and the
 * builder setters both reject null for channelName, colorPalette, classification, certification
 * and providerVariantId, so equals and hashCode can call methods on those five fields without null
 * checks. toBuilder() copies an existing instance into a builder so a modified copy can be built.
 */
package com.selnelix.data.model;

import androidx.databinding.ObservableBoolean;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.HDStreamFormatLinear;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;
import com.selnelix.corecomponents.data.model.Recommendation;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract, package-private base that stores every Programme property in a final field and
 * implements the getters, toString, equals, hashCode and toBuilder declared by Programme.
 * Instances are only created through subclasses such as the AutoValue_Programme constructed in
 * build().
 */
abstract class $AutoValue_Programme extends Programme {

    /**
     * May be null; null is accepted by the constructor and handled with explicit null branches in
     * equals and hashCode.
     */
    private final String title;
    /**
     * Never null after construction, because the constructor throws NullPointerException before
     * assigning it.
     */
    private final String channelName;
    private final String portraitImageUrl;
    private final String landscapeImageUrl;
    private final String description;
    private final String descriptionLong;
    private final String directors;
    private final String cast;
    private final String genres;
    private final String yearOfRelease;
    private final String contentId;
    /**
     * Never null after construction; equals and hashCode call colorPalette.equals and
     * colorPalette.hashCode directly.
     */
    private final ColorPalette colorPalette;
    private final String classification;
    private final String duration;
    /**
     * Compared in equals and hashed in hashCode through Float.floatToIntBits, not with ==, so NaN
     * matches NaN and 0.0f differs from -0.0f.
     */
    private final float rating;
    private final int progress;
    private final int streamPosition;
    private final String certification;
    private final String programUuid;
    private final String sectionNavigation;
    /**
     * Holds the list reference passed in; the constructor does not copy it, so later changes made
     * through that reference show up in this object's getters, toString, equals and hashCode.
     */
    private final List<Recommendation> recommendations;
    private final String channelLogoUrlLight;
    private final String channelLogoUrlDark;
    private final String timeProgressed;
    private final String channelId;
    private final String dateTime;
    private final String nowAndNextUrl;
    private final String endpoint;
    /**
     * The three double fields are compared through Double.doubleToLongBits in equals and folded to
     * an int in hashCode, so their exact bit patterns decide equality.
     */
    private final double durationSeconds;
    private final double startTimeSeconds;
    private final double startOfCredits;
    private final boolean ottAvailable;
    /**
     * Unlike the plain boolean flags, this is a shared mutable ObservableBoolean object; the field
     * is final, but the value inside the object it points to can change while this Programme
     * exists. It may also be null.
     */
    private final ObservableBoolean isAssetInTheWatchlist;
    private final boolean isAssetInTheWatchlistReceived;
    private final boolean isAvailable;
    private final boolean isDownloadable;
    private final boolean subtitlesAvailable;
    /**
     * Never null after construction; the fifth of the properties the constructor refuses as null.
     */
    private final String providerVariantId;
    private final HDStreamFormatVod hdStreamFormatVod;
    private final HDStreamFormatLinear hdStreamFormatLinear;
    private final String seriesEndpoint;
    private final String filteredRatingPercentage;
    private final String ratingPercentage;
    private final String ratingIconUrl;
    /**
     * Declared as ArrayList rather than List, so the getter and the builder setter both require
     * that concrete type; stored by reference like recommendations.
     */
    private final ArrayList<String> privacyRestrictions;

    /**
     * Takes all 45 properties in declaration order, the same order build() passes them. Only the
     * five reference properties with null checks are validated here; every other reference may be
     * null and primitives arrive already unboxed.
     */
    $AutoValue_Programme(
            String title,
            String channelName,
            String portraitImageUrl,
            String landscapeImageUrl,
            String description,
            String descriptionLong,
            String directors,
            String cast,
            String genres,
            String yearOfRelease,
            String contentId,
            ColorPalette colorPalette,
            String classification,
            String duration,
            float rating,
            int progress,
            int streamPosition,
            String certification,
            String programUuid,
            String sectionNavigation,
            List<Recommendation> recommendations,
            String channelLogoUrlLight,
            String channelLogoUrlDark,
            String timeProgressed,
            String channelId,
            String dateTime,
            String nowAndNextUrl,
            String endpoint,
            double durationSeconds,
            double startTimeSeconds,
            double startOfCredits,
            boolean ottAvailable,
            ObservableBoolean isAssetInTheWatchlist,
            boolean isAssetInTheWatchlistReceived,
            boolean isAvailable,
            boolean isDownloadable,
            boolean subtitlesAvailable,
            String providerVariantId,
            HDStreamFormatVod hdStreamFormatVod,
            HDStreamFormatLinear hdStreamFormatLinear,
            String seriesEndpoint,
            String filteredRatingPercentage,
            String ratingPercentage,
            String ratingIconUrl,
            ArrayList<String> privacyRestrictions) {
        // No null check: title is optional.
        this.title = title;
        // Fails fast with the property name in the message, so a caller bypassing the builder
        // still cannot create an instance without a channel name.
        if (channelName == null) {
            throw new NullPointerException("Null channelName");
        }
        this.channelName = channelName;
        this.portraitImageUrl = portraitImageUrl;
        this.landscapeImageUrl = landscapeImageUrl;
        this.description = description;
        this.descriptionLong = descriptionLong;
        this.directors = directors;
        this.cast = cast;
        this.genres = genres;
        this.yearOfRelease = yearOfRelease;
        this.contentId = contentId;
        // colorPalette is required; a null here throws before the field is assigned, leaving no
        // half-built object reachable.
        if (colorPalette == null) {
            throw new NullPointerException("Null colorPalette");
        }
        this.colorPalette = colorPalette;
        // classification is required, checked the same way as channelName.
        if (classification == null) {
            throw new NullPointerException("Null classification");
        }
        this.classification = classification;
        this.duration = duration;
        this.rating = rating;
        this.progress = progress;
        this.streamPosition = streamPosition;
        // certification is required; equals and hashCode depend on it being non-null.
        if (certification == null) {
            throw new NullPointerException("Null certification");
        }
        this.certification = certification;
        this.programUuid = programUuid;
        this.sectionNavigation = sectionNavigation;
        // The caller's list is kept as is, not copied.
        this.recommendations = recommendations;
        this.channelLogoUrlLight = channelLogoUrlLight;
        this.channelLogoUrlDark = channelLogoUrlDark;
        this.timeProgressed = timeProgressed;
        this.channelId = channelId;
        this.dateTime = dateTime;
        this.nowAndNextUrl = nowAndNextUrl;
        this.endpoint = endpoint;
        this.durationSeconds = durationSeconds;
        this.startTimeSeconds = startTimeSeconds;
        this.startOfCredits = startOfCredits;
        this.ottAvailable = ottAvailable;
        // Stores the caller's ObservableBoolean object itself, so any code holding the same object
        // shares its value with this Programme.
        this.isAssetInTheWatchlist = isAssetInTheWatchlist;
        this.isAssetInTheWatchlistReceived = isAssetInTheWatchlistReceived;
        this.isAvailable = isAvailable;
        this.isDownloadable = isDownloadable;
        this.subtitlesAvailable = subtitlesAvailable;
        // providerVariantId is the last required reference checked; the remaining arguments are
        // stored without validation.
        if (providerVariantId == null) {
            throw new NullPointerException("Null providerVariantId");
        }
        this.providerVariantId = providerVariantId;
        this.hdStreamFormatVod = hdStreamFormatVod;
        this.hdStreamFormatLinear = hdStreamFormatLinear;
        this.seriesEndpoint = seriesEndpoint;
        this.filteredRatingPercentage = filteredRatingPercentage;
        this.ratingPercentage = ratingPercentage;
        this.ratingIconUrl = ratingIconUrl;
        // privacyRestrictions may be null; equals treats two nulls as equal and hashCode adds 0
        // for it.
        this.privacyRestrictions = privacyRestrictions;
    }

    /**
     * Each getter below returns its field directly, with no copying or defaulting, so nullable
     * fields come back as null when unset.
     */
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    @Override
    public String getPortraitImageUrl() {
        return portraitImageUrl;
    }

    @Override
    public String getLandscapeImageUrl() {
        return landscapeImageUrl;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getDescriptionLong() {
        return descriptionLong;
    }

    @Override
    public String getDirectors() {
        return directors;
    }

    @Override
    public String getCast() {
        return cast;
    }

    @Override
    public String getGenres() {
        return genres;
    }

    @Override
    public String getYearOfRelease() {
        return yearOfRelease;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    /**
     * Guaranteed non-null by the constructor check.
     */
    @Override
    public ColorPalette getColorPalette() {
        return colorPalette;
    }

    @Override
    public String getClassification() {
        return classification;
    }

    @Override
    public String getDuration() {
        return duration;
    }

    /**
     * Returns the primitive as stored; a rating of 0.0f is indistinguishable here from one that
     * was set to 0.0f explicitly, since the builder only tracks presence until build().
     */
    @Override
    public float getRating() {
        return rating;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public int getStreamPosition() {
        return streamPosition;
    }

    @Override
    public String getCertification() {
        return certification;
    }

    @Override
    public String getProgramUuid() {
        return programUuid;
    }

    @Override
    public String getSectionNavigation() {
        return sectionNavigation;
    }

    /**
     * Returns the same list object held by this instance, so modifying the returned list changes
     * this Programme's state and its hash code.
     */
    @Override
    public List<Recommendation> getRecommendations() {
        return recommendations;
    }

    @Override
    public String getChannelLogoUrlLight() {
        return channelLogoUrlLight;
    }

    @Override
    public String getChannelLogoUrlDark() {
        return channelLogoUrlDark;
    }

    @Override
    public String getTimeProgressed() {
        return timeProgressed;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getDateTime() {
        return dateTime;
    }

    @Override
    public String getNowAndNextUrl() {
        return nowAndNextUrl;
    }

    @Override
    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public double getDurationSeconds() {
        return durationSeconds;
    }

    @Override
    public double getStartTimeSeconds() {
        return startTimeSeconds;
    }

    @Override
    public double getStartOfCredits() {
        return startOfCredits;
    }

    @Override
    public boolean getOttAvailable() {
        return ottAvailable;
    }

    /**
     * Returns the stored ObservableBoolean object itself, which callers can change or observe; the
     * result may be null.
     */
    @Override
    public ObservableBoolean getIsAssetInTheWatchlist() {
        return isAssetInTheWatchlist;
    }

    @Override
    public boolean getIsAssetInTheWatchlistReceived() {
        return isAssetInTheWatchlistReceived;
    }

    @Override
    public boolean getIsAvailable() {
        return isAvailable;
    }

    @Override
    public boolean getIsDownloadable() {
        return isDownloadable;
    }

    @Override
    public boolean getSubtitlesAvailable() {
        return subtitlesAvailable;
    }

    /**
     * Guaranteed non-null by the constructor check.
     */
    @Override
    public String getProviderVariantId() {
        return providerVariantId;
    }

    @Override
    public HDStreamFormatVod getHdStreamFormatVod() {
        return hdStreamFormatVod;
    }

    @Override
    public HDStreamFormatLinear getHdStreamFormatLinear() {
        return hdStreamFormatLinear;
    }

    @Override
    public String getSeriesEndpoint() {
        return seriesEndpoint;
    }

    @Override
    public String getFilteredRatingPercentage() {
        return filteredRatingPercentage;
    }

    @Override
    public String getRatingPercentage() {
        return ratingPercentage;
    }

    @Override
    public String getRatingIconUrl() {
        return ratingIconUrl;
    }

    /**
     * Returns the stored ArrayList itself, not a copy; may be null.
     */
    @Override
    public ArrayList<String> getPrivacyRestrictions() {
        return privacyRestrictions;
    }

    /**
     * Lists every property as name=value pairs inside "Programme{...}", in the order the fields
     * are declared.
     */
    @Override
    public String toString() {
        // String concatenation prints null fields as "null" and uses each object's own toString
        // for lists, colorPalette, the stream formats and the ObservableBoolean.
        return "Programme{"
                + "title=" + title + ", "
                + "channelName=" + channelName + ", "
                + "portraitImageUrl=" + portraitImageUrl + ", "
                + "landscapeImageUrl=" + landscapeImageUrl + ", "
                + "description=" + description + ", "
                + "descriptionLong=" + descriptionLong + ", "
                + "directors=" + directors + ", "
                + "cast=" + cast + ", "
                + "genres=" + genres + ", "
                + "yearOfRelease=" + yearOfRelease + ", "
                + "contentId=" + contentId + ", "
                + "colorPalette=" + colorPalette + ", "
                + "classification=" + classification + ", "
                + "duration=" + duration + ", "
                + "rating=" + rating + ", "
                + "progress=" + progress + ", "
                + "streamPosition=" + streamPosition + ", "
                + "certification=" + certification + ", "
                + "programUuid=" + programUuid + ", "
                + "sectionNavigation=" + sectionNavigation + ", "
                + "recommendations=" + recommendations + ", "
                + "channelLogoUrlLight=" + channelLogoUrlLight + ", "
                + "channelLogoUrlDark=" + channelLogoUrlDark + ", "
                + "timeProgressed=" + timeProgressed + ", "
                + "channelId=" + channelId + ", "
                + "dateTime=" + dateTime + ", "
                + "nowAndNextUrl=" + nowAndNextUrl + ", "
                + "endpoint=" + endpoint + ", "
                + "durationSeconds=" + durationSeconds + ", "
                + "startTimeSeconds=" + startTimeSeconds + ", "
                + "startOfCredits=" + startOfCredits + ", "
                + "ottAvailable=" + ottAvailable + ", "
                + "isAssetInTheWatchlist=" + isAssetInTheWatchlist + ", "
                + "isAssetInTheWatchlistReceived=" + isAssetInTheWatchlistReceived + ", "
                + "isAvailable=" + isAvailable + ", "
                + "isDownloadable=" + isDownloadable + ", "
                + "subtitlesAvailable=" + subtitlesAvailable + ", "
                + "providerVariantId=" + providerVariantId + ", "
                + "hdStreamFormatVod=" + hdStreamFormatVod + ", "
                + "hdStreamFormatLinear=" + hdStreamFormatLinear + ", "
                + "seriesEndpoint=" + seriesEndpoint + ", "
                + "filteredRatingPercentage=" + filteredRatingPercentage + ", "
                + "ratingPercentage=" + ratingPercentage + ", "
                + "ratingIconUrl=" + ratingIconUrl + ", "
                + "privacyRestrictions=" + privacyRestrictions + "}";
    }

    /**
     * Equality is defined over all 45 properties, read from the other object through its Programme
     * getters rather than its fields, so any Programme implementation can compare equal to this
     * one when every getter matches.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference is always equal, which also skips the 45 comparisons.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so a null argument falls through to return false without a
        // NullPointerException.
        if (o instanceof Programme) {
            Programme that = (Programme) o;
            // Nullable references use the pattern (a == null ? b == null : a.equals(b)), so two
            // nulls match and null never matches a value; the five required fields call equals
            // directly because they cannot be null. Floats and doubles compare by bit pattern,
            // ints and booleans with ==. The chain of && stops at the first mismatch, e.g.
            // differing titles end the check before channelName is read.
            return ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
                    && (this.channelName.equals(that.getChannelName()))
                    && ((this.portraitImageUrl == null) ? (that.getPortraitImageUrl() == null) : this.portraitImageUrl.equals(that.getPortraitImageUrl()))
                    && ((this.landscapeImageUrl == null) ? (that.getLandscapeImageUrl() == null) : this.landscapeImageUrl.equals(that.getLandscapeImageUrl()))
                    && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()))
                    && ((this.descriptionLong == null) ? (that.getDescriptionLong() == null) : this.descriptionLong.equals(that.getDescriptionLong()))
                    && ((this.directors == null) ? (that.getDirectors() == null) : this.directors.equals(that.getDirectors()))
                    && ((this.cast == null) ? (that.getCast() == null) : this.cast.equals(that.getCast()))
                    && ((this.genres == null) ? (that.getGenres() == null) : this.genres.equals(that.getGenres()))
                    && ((this.yearOfRelease == null) ? (that.getYearOfRelease() == null) : this.yearOfRelease.equals(that.getYearOfRelease()))
                    && ((this.contentId == null) ? (that.getContentId() == null) : this.contentId.equals(that.getContentId()))
                    && (this.colorPalette.equals(that.getColorPalette()))
                    && (this.classification.equals(that.getClassification()))
                    && ((this.duration == null) ? (that.getDuration() == null) : this.duration.equals(that.getDuration()))
                    && (Float.floatToIntBits(this.rating) == Float.floatToIntBits(that.getRating()))
                    && (this.progress == that.getProgress())
                    && (this.streamPosition == that.getStreamPosition())
                    && (this.certification.equals(that.getCertification()))
                    && ((this.programUuid == null) ? (that.getProgramUuid() == null) : this.programUuid.equals(that.getProgramUuid()))
                    && ((this.sectionNavigation == null) ? (that.getSectionNavigation() == null) : this.sectionNavigation.equals(that.getSectionNavigation()))
                    && ((this.recommendations == null) ? (that.getRecommendations() == null) : this.recommendations.equals(that.getRecommendations()))
                    && ((this.channelLogoUrlLight == null) ? (that.getChannelLogoUrlLight() == null) : this.channelLogoUrlLight.equals(that.getChannelLogoUrlLight()))
                    && ((this.channelLogoUrlDark == null) ? (that.getChannelLogoUrlDark() == null) : this.channelLogoUrlDark.equals(that.getChannelLogoUrlDark()))
                    && ((this.timeProgressed == null) ? (that.getTimeProgressed() == null) : this.timeProgressed.equals(that.getTimeProgressed()))
                    && ((this.channelId == null) ? (that.getChannelId() == null) : this.channelId.equals(that.getChannelId()))
                    && ((this.dateTime == null) ? (that.getDateTime() == null) : this.dateTime.equals(that.getDateTime()))
                    && ((this.nowAndNextUrl == null) ? (that.getNowAndNextUrl() == null) : this.nowAndNextUrl.equals(that.getNowAndNextUrl()))
                    && ((this.endpoint == null) ? (that.getEndpoint() == null) : this.endpoint.equals(that.getEndpoint()))
                    && (Double.doubleToLongBits(this.durationSeconds) == Double.doubleToLongBits(that.getDurationSeconds()))
                    && (Double.doubleToLongBits(this.startTimeSeconds) == Double.doubleToLongBits(that.getStartTimeSeconds()))
                    && (Double.doubleToLongBits(this.startOfCredits) == Double.doubleToLongBits(that.getStartOfCredits()))
                    && (this.ottAvailable == that.getOttAvailable())
                    && ((this.isAssetInTheWatchlist == null) ? (that.getIsAssetInTheWatchlist() == null) : this.isAssetInTheWatchlist.equals(that.getIsAssetInTheWatchlist()))
                    && (this.isAssetInTheWatchlistReceived == that.getIsAssetInTheWatchlistReceived())
                    && (this.isAvailable == that.getIsAvailable())
                    && (this.isDownloadable == that.getIsDownloadable())
                    && (this.subtitlesAvailable == that.getSubtitlesAvailable())
                    && (this.providerVariantId.equals(that.getProviderVariantId()))
                    && ((this.hdStreamFormatVod == null) ? (that.getHdStreamFormatVod() == null) : this.hdStreamFormatVod.equals(that.getHdStreamFormatVod()))
                    && ((this.hdStreamFormatLinear == null) ? (that.getHdStreamFormatLinear() == null) : this.hdStreamFormatLinear.equals(that.getHdStreamFormatLinear()))
                    && ((this.seriesEndpoint == null) ? (that.getSeriesEndpoint() == null) : this.seriesEndpoint.equals(that.getSeriesEndpoint()))
                    && ((this.filteredRatingPercentage == null) ? (that.getFilteredRatingPercentage() == null) : this.filteredRatingPercentage.equals(that.getFilteredRatingPercentage()))
                    && ((this.ratingPercentage == null) ? (that.getRatingPercentage() == null) : this.ratingPercentage.equals(that.getRatingPercentage()))
                    && ((this.ratingIconUrl == null) ? (that.getRatingIconUrl() == null) : this.ratingIconUrl.equals(that.getRatingIconUrl()))
                    && ((this.privacyRestrictions == null) ? (that.getPrivacyRestrictions() == null) : this.privacyRestrictions.equals(that.getPrivacyRestrictions()));
        }
        // Reached only when o is null or not a Programme.
        return false;
    }

    /**
     * Combines all 45 properties in the same order equals compares them, so two instances that are
     * equal through this class's equals produce the same hash.
     */
    @Override
    public int hashCode() {
        // Starts from 1; each step multiplies the running value by 1000003 and then XORs in the
        // next property's hash, so the position of a property affects the result.
        int h$ = 1;
        // int multiplication wraps on overflow. Worked example: 1 * 1000003 = 1000003; with a null
        // title the XOR adds 0, and the next 1000003 * 1000003 = 1000006000009, which wraps to
        // -721379959.
        h$ *= 1000003;
        // Null contributes 0, matching equals, which treats two nulls as equal.
        h$ ^= (title == null) ? 0 : this.title.hashCode();
        h$ *= 1000003;
        // channelName needs no null branch because the constructor rejected null.
        h$ ^= this.channelName.hashCode();
        h$ *= 1000003;
        h$ ^= (portraitImageUrl == null) ? 0 : this.portraitImageUrl.hashCode();
        h$ *= 1000003;
        h$ ^= (landscapeImageUrl == null) ? 0 : this.landscapeImageUrl.hashCode();
        h$ *= 1000003;
        h$ ^= (description == null) ? 0 : this.description.hashCode();
        h$ *= 1000003;
        h$ ^= (descriptionLong == null) ? 0 : this.descriptionLong.hashCode();
        h$ *= 1000003;
        h$ ^= (directors == null) ? 0 : this.directors.hashCode();
        h$ *= 1000003;
        h$ ^= (cast == null) ? 0 : this.cast.hashCode();
        h$ *= 1000003;
        h$ ^= (genres == null) ? 0 : this.genres.hashCode();
        h$ *= 1000003;
        h$ ^= (yearOfRelease == null) ? 0 : this.yearOfRelease.hashCode();
        h$ *= 1000003;
        h$ ^= (contentId == null) ? 0 : this.contentId.hashCode();
        h$ *= 1000003;
        h$ ^= this.colorPalette.hashCode();
        h$ *= 1000003;
        h$ ^= this.classification.hashCode();
        h$ *= 1000003;
        h$ ^= (duration == null) ? 0 : this.duration.hashCode();
        h$ *= 1000003;
        // Uses the same bit pattern equals compares, so 0.0f and -0.0f can hash differently,
        // consistent with equals treating them as different.
        h$ ^= Float.floatToIntBits(rating);
        h$ *= 1000003;
        // int values are XORed in directly; progress 0 leaves the running value unchanged at this
        // step.
        h$ ^= progress;
        h$ *= 1000003;
        h$ ^= streamPosition;
        h$ *= 1000003;
        h$ ^= this.certification.hashCode();
        h$ *= 1000003;
        h$ ^= (programUuid == null) ? 0 : this.programUuid.hashCode();
        h$ *= 1000003;
        h$ ^= (sectionNavigation == null) ? 0 : this.sectionNavigation.hashCode();
        h$ *= 1000003;
        h$ ^= (recommendations == null) ? 0 : this.recommendations.hashCode();
        h$ *= 1000003;
        h$ ^= (channelLogoUrlLight == null) ? 0 : this.channelLogoUrlLight.hashCode();
        h$ *= 1000003;
        h$ ^= (channelLogoUrlDark == null) ? 0 : this.channelLogoUrlDark.hashCode();
        h$ *= 1000003;
        h$ ^= (timeProgressed == null) ? 0 : this.timeProgressed.hashCode();
        h$ *= 1000003;
        h$ ^= (channelId == null) ? 0 : this.channelId.hashCode();
        h$ *= 1000003;
        h$ ^= (dateTime == null) ? 0 : this.dateTime.hashCode();
        h$ *= 1000003;
        h$ ^= (nowAndNextUrl == null) ? 0 : this.nowAndNextUrl.hashCode();
        h$ *= 1000003;
        h$ ^= (endpoint == null) ? 0 : this.endpoint.hashCode();
        h$ *= 1000003;
        // Folds the 64 bits of the double into 32 by XORing the high half onto the low half.
        // Example: 1.0 has bits 0x3FF0000000000000, the high half 0x3FF00000 XOR the zero low half
        // gives 1072693248; 0.0 contributes 0.
        h$ ^= (int) ((Double.doubleToLongBits(this.durationSeconds) >>> 32) ^ Double.doubleToLongBits(this.durationSeconds));
        h$ *= 1000003;
        h$ ^= (int) ((Double.doubleToLongBits(this.startTimeSeconds) >>> 32) ^ Double.doubleToLongBits(this.startTimeSeconds));
        h$ *= 1000003;
        h$ ^= (int) ((Double.doubleToLongBits(this.startOfCredits) >>> 32) ^ Double.doubleToLongBits(this.startOfCredits));
        h$ *= 1000003;
        // 1231 for true and 1237 for false, the same values Boolean.hashCode uses, so the flag
        // changes the hash in either state.
        h$ ^= ottAvailable ? 1231 : 1237;
        h$ *= 1000003;
        // Hashes the ObservableBoolean object with its own hashCode, or 0 when absent.
        h$ ^= (isAssetInTheWatchlist == null) ? 0 : this.isAssetInTheWatchlist.hashCode();
        h$ *= 1000003;
        h$ ^= isAssetInTheWatchlistReceived ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= isAvailable ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= isDownloadable ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= subtitlesAvailable ? 1231 : 1237;
        h$ *= 1000003;
        // providerVariantId is required, so its hash is taken without a null check.
        h$ ^= this.providerVariantId.hashCode();
        h$ *= 1000003;
        h$ ^= (hdStreamFormatVod == null) ? 0 : this.hdStreamFormatVod.hashCode();
        h$ *= 1000003;
        h$ ^= (hdStreamFormatLinear == null) ? 0 : this.hdStreamFormatLinear.hashCode();
        h$ *= 1000003;
        h$ ^= (seriesEndpoint == null) ? 0 : this.seriesEndpoint.hashCode();
        h$ *= 1000003;
        h$ ^= (filteredRatingPercentage == null) ? 0 : this.filteredRatingPercentage.hashCode();
        h$ *= 1000003;
        h$ ^= (ratingPercentage == null) ? 0 : this.ratingPercentage.hashCode();
        h$ *= 1000003;
        h$ ^= (ratingIconUrl == null) ? 0 : this.ratingIconUrl.hashCode();
        h$ *= 1000003;
        // privacyRestrictions is the last property mixed in; the list's hash depends on its
        // current contents.
        h$ ^= (privacyRestrictions == null) ? 0 : this.privacyRestrictions.hashCode();
        // Returned as is; negative values are normal after wrap-around.
        return h$;
    }

    /**
     * Returns a builder pre-filled from this instance, so calling build() on it without changes
     * produces an equal Programme, and changing one setter yields a modified copy.
     */
    @Override
    public Programme.ProgrammeBuilder toBuilder() {
        return new $AutoValue_Programme.AutoValueBuilder(this);
    }

    /**
     * Mutable builder that gathers values through chained setters and creates the object in
     * build(). Primitive properties are stored in boxed form so that null can mean "not set yet".
     */
    static final class AutoValueBuilder extends Programme.ProgrammeBuilder {

        /**
         * All builder fields start as null; build() treats null in a required field as missing.
         */
        private String title;
        private String channelName;
        private String portraitImageUrl;
        private String landscapeImageUrl;
        private String description;
        private String descriptionLong;
        private String directors;
        private String cast;
        private String genres;
        private String yearOfRelease;
        private String contentId;
        private ColorPalette colorPalette;
        private String classification;
        private String duration;
        /**
         * Boxed Float, Integer, Double and Boolean fields distinguish an unset value (null) from a
         * set zero or false; build() reports each of them as missing until a setter or the copy
         * constructor fills it.
         */
        private Float rating;
        private Integer progress;
        private Integer streamPosition;
        private String certification;
        private String programUuid;
        private String sectionNavigation;
        private List<Recommendation> recommendations;
        private String channelLogoUrlLight;
        private String channelLogoUrlDark;
        private String timeProgressed;
        private String channelId;
        private String dateTime;
        private String nowAndNextUrl;
        private String endpoint;
        private Double durationSeconds;
        private Double startTimeSeconds;
        private Double startOfCredits;
        private Boolean ottAvailable;
        /**
         * Not required: build() does not check it, so an unset watchlist flag object reaches the
         * built Programme as null.
         */
        private ObservableBoolean isAssetInTheWatchlist;
        private Boolean isAssetInTheWatchlistReceived;
        private Boolean isAvailable;
        private Boolean isDownloadable;
        private Boolean subtitlesAvailable;
        private String providerVariantId;
        private HDStreamFormatVod hdStreamFormatVod;
        private HDStreamFormatLinear hdStreamFormatLinear;
        private String seriesEndpoint;
        private String filteredRatingPercentage;
        private String ratingPercentage;
        private String ratingIconUrl;
        private ArrayList<String> privacyRestrictions;

        /**
         * Creates an empty builder; every required property must then be set before build()
         * succeeds.
         */
        AutoValueBuilder() {
        }

        /**
         * Copies each property through source's getters, so it works for any Programme
         * implementation, not only this class.
         */
        private AutoValueBuilder(Programme source) {
            this.title = source.getTitle();
            this.channelName = source.getChannelName();
            this.portraitImageUrl = source.getPortraitImageUrl();
            this.landscapeImageUrl = source.getLandscapeImageUrl();
            this.description = source.getDescription();
            this.descriptionLong = source.getDescriptionLong();
            this.directors = source.getDirectors();
            this.cast = source.getCast();
            this.genres = source.getGenres();
            this.yearOfRelease = source.getYearOfRelease();
            this.contentId = source.getContentId();
            this.colorPalette = source.getColorPalette();
            this.classification = source.getClassification();
            this.duration = source.getDuration();
            // Primitive getters autobox here, so every required primitive becomes non-null and
            // build() will not report it as missing.
            this.rating = source.getRating();
            this.progress = source.getProgress();
            this.streamPosition = source.getStreamPosition();
            this.certification = source.getCertification();
            this.programUuid = source.getProgramUuid();
            this.sectionNavigation = source.getSectionNavigation();
            // Copies the reference, not the list, so the builder and the source share the same
            // list object.
            this.recommendations = source.getRecommendations();
            this.channelLogoUrlLight = source.getChannelLogoUrlLight();
            this.channelLogoUrlDark = source.getChannelLogoUrlDark();
            this.timeProgressed = source.getTimeProgressed();
            this.channelId = source.getChannelId();
            this.dateTime = source.getDateTime();
            this.nowAndNextUrl = source.getNowAndNextUrl();
            this.endpoint = source.getEndpoint();
            this.durationSeconds = source.getDurationSeconds();
            this.startTimeSeconds = source.getStartTimeSeconds();
            this.startOfCredits = source.getStartOfCredits();
            this.ottAvailable = source.getOttAvailable();
            // Shares the source's ObservableBoolean object; changing its value through either
            // affects both.
            this.isAssetInTheWatchlist = source.getIsAssetInTheWatchlist();
            this.isAssetInTheWatchlistReceived = source.getIsAssetInTheWatchlistReceived();
            this.isAvailable = source.getIsAvailable();
            this.isDownloadable = source.getIsDownloadable();
            this.subtitlesAvailable = source.getSubtitlesAvailable();
            this.providerVariantId = source.getProviderVariantId();
            this.hdStreamFormatVod = source.getHdStreamFormatVod();
            this.hdStreamFormatLinear = source.getHdStreamFormatLinear();
            this.seriesEndpoint = source.getSeriesEndpoint();
            this.filteredRatingPercentage = source.getFilteredRatingPercentage();
            this.ratingPercentage = source.getRatingPercentage();
            this.ratingIconUrl = source.getRatingIconUrl();
            this.privacyRestrictions = source.getPrivacyRestrictions();
        }

        /**
         * Setters store the value and return this so calls can be chained; optional setters accept
         * null and simply clear the property.
         */
        @Override
        public Programme.ProgrammeBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Rejects null at the point of the call, so the error names the offending property
         * immediately rather than surfacing only in build().
         */
        @Override
        public Programme.ProgrammeBuilder setChannelName(String channelName) {
            if (channelName == null) {
                throw new NullPointerException("Null channelName");
            }
            this.channelName = channelName;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setPortraitImageUrl(String portraitImageUrl) {
            this.portraitImageUrl = portraitImageUrl;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setLandscapeImageUrl(String landscapeImageUrl) {
            this.landscapeImageUrl = landscapeImageUrl;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setDescriptionLong(String descriptionLong) {
            this.descriptionLong = descriptionLong;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setDirectors(String directors) {
            this.directors = directors;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setCast(String cast) {
            this.cast = cast;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setGenres(String genres) {
            this.genres = genres;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setYearOfRelease(String yearOfRelease) {
            this.yearOfRelease = yearOfRelease;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        /**
         * Null is refused here, as in the constructor.
         */
        @Override
        public Programme.ProgrammeBuilder setColorPalette(ColorPalette colorPalette) {
            if (colorPalette == null) {
                throw new NullPointerException("Null colorPalette");
            }
            this.colorPalette = colorPalette;
            return this;
        }

        /**
         * Required property; null throws immediately.
         */
        @Override
        public Programme.ProgrammeBuilder setClassification(String classification) {
            if (classification == null) {
                throw new NullPointerException("Null classification");
            }
            this.classification = classification;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setDuration(String duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Autoboxes the float, which marks rating as set for build(); there is no setter that can
         * clear it back to null.
         */
        @Override
        public Programme.ProgrammeBuilder setRating(float rating) {
            this.rating = rating;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setStreamPosition(int streamPosition) {
            this.streamPosition = streamPosition;
            return this;
        }

        /**
         * Required property; null throws immediately.
         */
        @Override
        public Programme.ProgrammeBuilder setCertification(String certification) {
            if (certification == null) {
                throw new NullPointerException("Null certification");
            }
            this.certification = certification;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setProgramUuid(String programUuid) {
            this.programUuid = programUuid;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setSectionNavigation(String sectionNavigation) {
            this.sectionNavigation = sectionNavigation;
            return this;
        }

        /**
         * Keeps the given list reference; a null list is allowed.
         */
        @Override
        public Programme.ProgrammeBuilder setRecommendations(List<Recommendation> recommendations) {
            this.recommendations = recommendations;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setChannelLogoUrlLight(String channelLogoUrlLight) {
            this.channelLogoUrlLight = channelLogoUrlLight;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setChannelLogoUrlDark(String channelLogoUrlDark) {
            this.channelLogoUrlDark = channelLogoUrlDark;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setTimeProgressed(String timeProgressed) {
            this.timeProgressed = timeProgressed;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setDateTime(String dateTime) {
            this.dateTime = dateTime;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setNowAndNextUrl(String nowAndNextUrl) {
            this.nowAndNextUrl = nowAndNextUrl;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setDurationSeconds(double durationSeconds) {
            this.durationSeconds = durationSeconds;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setStartTimeSeconds(double startTimeSeconds) {
            this.startTimeSeconds = startTimeSeconds;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setStartOfCredits(double startOfCredits) {
            this.startOfCredits = startOfCredits;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setOttAvailable(boolean ottAvailable) {
            this.ottAvailable = ottAvailable;
            return this;
        }

        /**
         * Accepts null, unlike the required properties, since build() never checks this value.
         */
        @Override
        public Programme.ProgrammeBuilder setIsAssetInTheWatchlist(ObservableBoolean isAssetInTheWatchlist) {
            this.isAssetInTheWatchlist = isAssetInTheWatchlist;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setIsAssetInTheWatchlistReceived(boolean isAssetInTheWatchlistReceived) {
            this.isAssetInTheWatchlistReceived = isAssetInTheWatchlistReceived;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setIsAvailable(boolean isAvailable) {
            this.isAvailable = isAvailable;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setIsDownloadable(boolean isDownloadable) {
            this.isDownloadable = isDownloadable;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setSubtitlesAvailable(boolean subtitlesAvailable) {
            this.subtitlesAvailable = subtitlesAvailable;
            return this;
        }

        /**
         * Required property; null throws immediately.
         */
        @Override
        public Programme.ProgrammeBuilder setProviderVariantId(String providerVariantId) {
            if (providerVariantId == null) {
                throw new NullPointerException("Null providerVariantId");
            }
            this.providerVariantId = providerVariantId;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setHdStreamFormatVod(HDStreamFormatVod hdStreamFormatVod) {
            this.hdStreamFormatVod = hdStreamFormatVod;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setHdStreamFormatLinear(HDStreamFormatLinear hdStreamFormatLinear) {
            this.hdStreamFormatLinear = hdStreamFormatLinear;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setSeriesEndpoint(String seriesEndpoint) {
            this.seriesEndpoint = seriesEndpoint;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setFilteredRatingPercentage(String filteredRatingPercentage) {
            this.filteredRatingPercentage = filteredRatingPercentage;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setRatingPercentage(String ratingPercentage) {
            this.ratingPercentage = ratingPercentage;
            return this;
        }

        @Override
        public Programme.ProgrammeBuilder setRatingIconUrl(String ratingIconUrl) {
            this.ratingIconUrl = ratingIconUrl;
            return this;
        }

        /**
         * Takes an ArrayList, matching the field type; null is allowed.
         */
        @Override
        public Programme.ProgrammeBuilder setPrivacyRestrictions(ArrayList<String> privacyRestrictions) {
            this.privacyRestrictions = privacyRestrictions;
            return this;
        }

        /**
         * Checks all 16 required properties, collects the names of any that are unset, and throws
         * once listing all of them; only when none is missing does it construct the object.
         */
        @Override
        public Programme build() {
            // Each missing property appends a leading space and its name, so the string stays
            // empty only when every required value is present.
            String missing = "";
            // Only reachable as null when setChannelName was never called, since the setter
            // refuses null.
            if (this.channelName == null) {
                missing += " channelName";
            }
            if (this.colorPalette == null) {
                missing += " colorPalette";
            }
            if (this.classification == null) {
                missing += " classification";
            }
            // The primitive-backed properties are null only when their setter was never called.
            // Example: a new builder with only setChannelName and setColorPalette called throws
            // "Missing required properties: classification rating progress streamPosition
            // certification durationSeconds startTimeSeconds startOfCredits ottAvailable
            // isAssetInTheWatchlistReceived isAvailable isDownloadable subtitlesAvailable
            // providerVariantId".
            if (this.rating == null) {
                missing += " rating";
            }
            if (this.progress == null) {
                missing += " progress";
            }
            if (this.streamPosition == null) {
                missing += " streamPosition";
            }
            if (this.certification == null) {
                missing += " certification";
            }
            // The three double timing properties must each be set explicitly, even to 0.0.
            if (this.durationSeconds == null) {
                missing += " durationSeconds";
            }
            if (this.startTimeSeconds == null) {
                missing += " startTimeSeconds";
            }
            if (this.startOfCredits == null) {
                missing += " startOfCredits";
            }
            // Each of the boolean flags below must also be set explicitly; an unset flag is not
            // treated as false.
            if (this.ottAvailable == null) {
                missing += " ottAvailable";
            }
            if (this.isAssetInTheWatchlistReceived == null) {
                missing += " isAssetInTheWatchlistReceived";
            }
            if (this.isAvailable == null) {
                missing += " isAvailable";
            }
            if (this.isDownloadable == null) {
                missing += " isDownloadable";
            }
            if (this.subtitlesAvailable == null) {
                missing += " subtitlesAvailable";
            }
            // providerVariantId is the last required property checked.
            if (this.providerVariantId == null) {
                missing += " providerVariantId";
            }
            // The leading space of the first name provides the separator after the colon in the
            // message.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Passes all values in the constructor's parameter order; boxed required values are
            // non-null at this point because of the checks above, and optional references pass
            // through as null when unset.
            return new AutoValue_Programme(
                    this.title,
                    this.channelName,
                    this.portraitImageUrl,
                    this.landscapeImageUrl,
                    this.description,
                    this.descriptionLong,
                    this.directors,
                    this.cast,
                    this.genres,
                    this.yearOfRelease,
                    this.contentId,
                    this.colorPalette,
                    this.classification,
                    this.duration,
                    this.rating,
                    this.progress,
                    this.streamPosition,
                    this.certification,
                    this.programUuid,
                    this.sectionNavigation,
                    this.recommendations,
                    this.channelLogoUrlLight,
                    this.channelLogoUrlDark,
                    this.timeProgressed,
                    this.channelId,
                    this.dateTime,
                    this.nowAndNextUrl,
                    this.endpoint,
                    this.durationSeconds,
                    this.startTimeSeconds,
                    this.startOfCredits,
                    this.ottAvailable,
                    this.isAssetInTheWatchlist,
                    this.isAssetInTheWatchlistReceived,
                    this.isAvailable,
                    this.isDownloadable,
                    this.subtitlesAvailable,
                    this.providerVariantId,
                    this.hdStreamFormatVod,
                    this.hdStreamFormatLinear,
                    this.seriesEndpoint,
                    this.filteredRatingPercentage,
                    this.ratingPercentage,
                    this.ratingIconUrl,
                    this.privacyRestrictions);
        }
    }
}
