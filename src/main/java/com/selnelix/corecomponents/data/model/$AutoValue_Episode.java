/*
 * Holds the data for one episode in 38 final fields that the constructor sets once; they are
 * exposed through getters that override Episode's and are all used by toString, equals and
 * hashCode. Seven reference fields must be non-null, and both the constructor and the matching
 * builder setters throw NullPointerException for them. The other reference fields may be null and
 * are compared and hashed null-safely. The nested Builder gathers values in mutable fields, using
 * boxed types so that an unset primitive reads as null. Its build() throws IllegalStateException
 * naming every one of the 18 required values never set, and otherwise passes all values in field
 * order to AutoValue_Episode.
 */
package com.selnelix.corecomponents.data.model;

import java.util.ArrayList;

/**
 * Abstract with a package-private constructor, so it cannot be instantiated on its own; the way to
 * get an instance shown here is Builder.build().
 */
abstract class $AutoValue_Episode extends Episode {

  /**
   * endpoint, title, playerTitleForEpisode and seriesName may all be null; no check guards them.
   */
  private final String endpoint;

  private final String title;

  private final String playerTitleForEpisode;

  private final String seriesName;

  /**
   * Never null once constructed; equals and hashCode call its methods without a null check and
   * rely on the constructor's check.
   */
  private final ColorPalette colorPalette;

  private final String pdpEndPoint;

  private final String contentId;

  private final String imageUrl;

  /**
   * Required and non-null, unlike contentId and programmeUuid, which may be null.
   */
  private final String providerVariantId;

  private final int number;

  /**
   * seasonIndex and seasonNumber are separate required ints, and nothing here ties one to the
   * other.
   */
  private final int seasonIndex;

  private final int seasonNumber;

  /**
   * Optional text that may be null, while durationSeconds below is a required int; nothing here
   * keeps the two consistent.
   */
  private final String duration;

  private final int durationSeconds;

  private final String availability;

  private final String synopsisLong;

  private final String synopsisMedium;

  /**
   * progress and streamPosition are required but not range-checked, so any int, negatives
   * included, is stored as given.
   */
  private final int progress;

  private final int streamPosition;

  /**
   * Required and non-null, while synopsisLong and synopsisMedium may be null.
   */
  private final String synopsisBrief;

  private final String certification;

  private final boolean subtitlesAvailable;

  /**
   * Compared in equals by its bit pattern, so NaN equals NaN while 0.0 and -0.0 count as
   * different.
   */
  private final double startOfCredits;

  /**
   * subtitlesAvailable and these three flags are required, so a builder must set each one
   * explicitly, even when the value is false.
   */
  private final boolean isAvailable;

  private final boolean isNextAvailableEpisode;

  private final boolean isDownloadable;

  /**
   * identifier, channelName, classification and genres are all required non-null strings; an empty
   * string passes every check.
   */
  private final String identifier;

  private final String channelName;

  private final String classification;

  private final String genres;

  /**
   * May be null; when it is set, equality and hashing rely on HDStreamFormatVod's own equals and
   * hashCode.
   */
  private final HDStreamFormatVod hdStreamFormatVod;

  /**
   * Kept as a plain string with no parsing or validation.
   */
  private final String trackingAvailabilityDate;

  /**
   * ratingPercentage and filteredRatingPercentage are independent strings; nothing here derives
   * one from the other.
   */
  private final String ratingPercentage;

  private final String filteredRatingPercentage;

  private final String year;

  private final String programmeUuid;

  /**
   * Stored as the very list passed in and handed back unchanged by the getter. Later changes made
   * through any holder of that list therefore show up in toString, equals and hashCode.
   */
  private final ArrayList<String> privacyRestrictions;

  private final String episodeTitle;

  /**
   * Parameters come in field order, and build() passes them by position in the same order. A new
   * field has to go at the same place in this constructor, in the builder's fields, setter and
   * build() call, and in toString, equals and hashCode.
   */
  $AutoValue_Episode(
      String endpoint,
      String title,
      String playerTitleForEpisode,
      String seriesName,
      ColorPalette colorPalette,
      String pdpEndPoint,
      String contentId,
      String imageUrl,
      String providerVariantId,
      int number,
      int seasonIndex,
      int seasonNumber,
      String duration,
      int durationSeconds,
      String availability,
      String synopsisLong,
      String synopsisMedium,
      int progress,
      int streamPosition,
      String synopsisBrief,
      String certification,
      boolean subtitlesAvailable,
      double startOfCredits,
      boolean isAvailable,
      boolean isNextAvailableEpisode,
      boolean isDownloadable,
      String identifier,
      String channelName,
      String classification,
      String genres,
      HDStreamFormatVod hdStreamFormatVod,
      String trackingAvailabilityDate,
      String ratingPercentage,
      String filteredRatingPercentage,
      String year,
      String programmeUuid,
      ArrayList<String> privacyRestrictions,
      String episodeTitle) {
    this.endpoint = endpoint;
    this.title = title;
    this.playerTitleForEpisode = playerTitleForEpisode;
    this.seriesName = seriesName;
    // Each required reference is checked before it is assigned. A null makes construction fail
    // with a message naming the field, such as "Null colorPalette", and no partly filled episode
    // is returned.
    if (colorPalette == null) {
      throw new NullPointerException("Null colorPalette");
    }
    this.colorPalette = colorPalette;
    this.pdpEndPoint = pdpEndPoint;
    this.contentId = contentId;
    this.imageUrl = imageUrl;
    if (providerVariantId == null) {
      throw new NullPointerException("Null providerVariantId");
    }
    this.providerVariantId = providerVariantId;
    this.number = number;
    this.seasonIndex = seasonIndex;
    this.seasonNumber = seasonNumber;
    this.duration = duration;
    this.durationSeconds = durationSeconds;
    this.availability = availability;
    this.synopsisLong = synopsisLong;
    this.synopsisMedium = synopsisMedium;
    this.progress = progress;
    this.streamPosition = streamPosition;
    // Same check as for colorPalette; the primitive parameters need none because they cannot be
    // null.
    if (synopsisBrief == null) {
      throw new NullPointerException("Null synopsisBrief");
    }
    this.synopsisBrief = synopsisBrief;
    this.certification = certification;
    this.subtitlesAvailable = subtitlesAvailable;
    this.startOfCredits = startOfCredits;
    this.isAvailable = isAvailable;
    this.isNextAvailableEpisode = isNextAvailableEpisode;
    this.isDownloadable = isDownloadable;
    // These checks run in field order, so when several required values are null only the first is
    // reported. For example, with identifier and genres both null the message is "Null
    // identifier".
    if (identifier == null) {
      throw new NullPointerException("Null identifier");
    }
    this.identifier = identifier;
    if (channelName == null) {
      throw new NullPointerException("Null channelName");
    }
    this.channelName = channelName;
    if (classification == null) {
      throw new NullPointerException("Null classification");
    }
    this.classification = classification;
    if (genres == null) {
      throw new NullPointerException("Null genres");
    }
    this.genres = genres;
    this.hdStreamFormatVod = hdStreamFormatVod;
    this.trackingAvailabilityDate = trackingAvailabilityDate;
    this.ratingPercentage = ratingPercentage;
    this.filteredRatingPercentage = filteredRatingPercentage;
    this.year = year;
    this.programmeUuid = programmeUuid;
    this.privacyRestrictions = privacyRestrictions;
    this.episodeTitle = episodeTitle;
  }

  @Override
  public String getEndpoint() {
    return endpoint;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getPlayerTitleForEpisode() {
    return playerTitleForEpisode;
  }

  @Override
  public String getSeriesName() {
    return seriesName;
  }

  @Override
  public ColorPalette getColorPalette() {
    // Never returns null, given the constructor's check.
    return colorPalette;
  }

  @Override
  public String getPdpEndPoint() {
    return pdpEndPoint;
  }

  @Override
  public String getContentId() {
    return contentId;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public String getProviderVariantId() {
    return providerVariantId;
  }

  @Override
  public int getNumber() {
    return number;
  }

  @Override
  public int getSeasonIndex() {
    return seasonIndex;
  }

  @Override
  public int getSeasonNumber() {
    return seasonNumber;
  }

  @Override
  public String getDuration() {
    return duration;
  }

  @Override
  public int getDurationSeconds() {
    return durationSeconds;
  }

  @Override
  public String getAvailability() {
    return availability;
  }

  @Override
  public String getSynopsisLong() {
    return synopsisLong;
  }

  @Override
  public String getSynopsisMedium() {
    return synopsisMedium;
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
  public String getSynopsisBrief() {
    return synopsisBrief;
  }

  @Override
  public String getCertification() {
    return certification;
  }

  @Override
  public boolean getSubtitlesAvailable() {
    return subtitlesAvailable;
  }

  @Override
  public double getStartOfCredits() {
    return startOfCredits;
  }

  @Override
  public boolean isAvailable() {
    return isAvailable;
  }

  @Override
  public boolean isNextAvailableEpisode() {
    return isNextAvailableEpisode;
  }

  @Override
  public boolean isDownloadable() {
    return isDownloadable;
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

  @Override
  public String getChannelName() {
    return channelName;
  }

  @Override
  public String getClassification() {
    return classification;
  }

  @Override
  public String getGenres() {
    return genres;
  }

  @Override
  public HDStreamFormatVod getHdStreamFormatVod() {
    return hdStreamFormatVod;
  }

  @Override
  public String getTrackingAvailabilityDate() {
    return trackingAvailabilityDate;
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
  public String getYear() {
    return year;
  }

  @Override
  public String getProgrammeUuid() {
    return programmeUuid;
  }

  @Override
  public ArrayList<String> getPrivacyRestrictions() {
    // Returns the stored list itself, not a copy, and may return null.
    return privacyRestrictions;
  }

  @Override
  public String getEpisodeTitle() {
    return episodeTitle;
  }

  @Override
  public String toString() {
    // Prints every field in declaration order as name=value, and null fields print as "null".
    // colorPalette uses ColorPalette's own toString, and privacyRestrictions uses the list's, for
    // example "[a, b]".
    return "Episode{"
        + "endpoint=" + endpoint + ", "
        + "title=" + title + ", "
        + "playerTitleForEpisode=" + playerTitleForEpisode + ", "
        + "seriesName=" + seriesName + ", "
        + "colorPalette=" + colorPalette + ", "
        + "pdpEndPoint=" + pdpEndPoint + ", "
        + "contentId=" + contentId + ", "
        + "imageUrl=" + imageUrl + ", "
        + "providerVariantId=" + providerVariantId + ", "
        + "number=" + number + ", "
        + "seasonIndex=" + seasonIndex + ", "
        + "seasonNumber=" + seasonNumber + ", "
        + "duration=" + duration + ", "
        + "durationSeconds=" + durationSeconds + ", "
        + "availability=" + availability + ", "
        + "synopsisLong=" + synopsisLong + ", "
        + "synopsisMedium=" + synopsisMedium + ", "
        + "progress=" + progress + ", "
        + "streamPosition=" + streamPosition + ", "
        + "synopsisBrief=" + synopsisBrief + ", "
        + "certification=" + certification + ", "
        + "subtitlesAvailable=" + subtitlesAvailable + ", "
        + "startOfCredits=" + startOfCredits + ", "
        + "isAvailable=" + isAvailable + ", "
        + "isNextAvailableEpisode=" + isNextAvailableEpisode + ", "
        + "isDownloadable=" + isDownloadable + ", "
        + "identifier=" + identifier + ", "
        + "channelName=" + channelName + ", "
        + "classification=" + classification + ", "
        + "genres=" + genres + ", "
        + "hdStreamFormatVod=" + hdStreamFormatVod + ", "
        + "trackingAvailabilityDate=" + trackingAvailabilityDate + ", "
        + "ratingPercentage=" + ratingPercentage + ", "
        + "filteredRatingPercentage=" + filteredRatingPercentage + ", "
        + "year=" + year + ", "
        + "programmeUuid=" + programmeUuid + ", "
        + "privacyRestrictions=" + privacyRestrictions + ", "
        + "episodeTitle=" + episodeTitle
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // The identity shortcut skips the field-by-field comparison when both sides are the same
    // object.
    if (o == this) {
      return true;
    }
    // Accepts any Episode, not only this class, and reads the other side through its getters, so a
    // different Episode implementation holding the same values compares equal.
    if (o instanceof Episode) {
      Episode that = (Episode) o;
      // Fields are compared in declaration order, and the first difference ends the check.
      // Nullable fields use the ternary so that null matches only null, while required ones call
      // equals directly because the constructor keeps them non-null. Primitives use ==, except
      // startOfCredits, which is compared through Double.doubleToLongBits so that equality stays
      // consistent with hashCode.
      return ((this.endpoint == null) ? (that.getEndpoint() == null) : this.endpoint.equals(that.getEndpoint()))
           && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && ((this.playerTitleForEpisode == null) ? (that.getPlayerTitleForEpisode() == null) : this.playerTitleForEpisode.equals(that.getPlayerTitleForEpisode()))
           && ((this.seriesName == null) ? (that.getSeriesName() == null) : this.seriesName.equals(that.getSeriesName()))
           && (this.colorPalette.equals(that.getColorPalette()))
           && ((this.pdpEndPoint == null) ? (that.getPdpEndPoint() == null) : this.pdpEndPoint.equals(that.getPdpEndPoint()))
           && ((this.contentId == null) ? (that.getContentId() == null) : this.contentId.equals(that.getContentId()))
           && ((this.imageUrl == null) ? (that.getImageUrl() == null) : this.imageUrl.equals(that.getImageUrl()))
           && (this.providerVariantId.equals(that.getProviderVariantId()))
           && (this.number == that.getNumber())
           && (this.seasonIndex == that.getSeasonIndex())
           && (this.seasonNumber == that.getSeasonNumber())
           && ((this.duration == null) ? (that.getDuration() == null) : this.duration.equals(that.getDuration()))
           && (this.durationSeconds == that.getDurationSeconds())
           && ((this.availability == null) ? (that.getAvailability() == null) : this.availability.equals(that.getAvailability()))
           && ((this.synopsisLong == null) ? (that.getSynopsisLong() == null) : this.synopsisLong.equals(that.getSynopsisLong()))
           && ((this.synopsisMedium == null) ? (that.getSynopsisMedium() == null) : this.synopsisMedium.equals(that.getSynopsisMedium()))
           && (this.progress == that.getProgress())
           && (this.streamPosition == that.getStreamPosition())
           && (this.synopsisBrief.equals(that.getSynopsisBrief()))
           && ((this.certification == null) ? (that.getCertification() == null) : this.certification.equals(that.getCertification()))
           && (this.subtitlesAvailable == that.getSubtitlesAvailable())
           && (Double.doubleToLongBits(this.startOfCredits) == Double.doubleToLongBits(that.getStartOfCredits()))
           && (this.isAvailable == that.isAvailable())
           && (this.isNextAvailableEpisode == that.isNextAvailableEpisode())
           && (this.isDownloadable == that.isDownloadable())
           && (this.identifier.equals(that.getIdentifier()))
           && (this.channelName.equals(that.getChannelName()))
           && (this.classification.equals(that.getClassification()))
           && (this.genres.equals(that.getGenres()))
           && ((this.hdStreamFormatVod == null) ? (that.getHdStreamFormatVod() == null) : this.hdStreamFormatVod.equals(that.getHdStreamFormatVod()))
           && ((this.trackingAvailabilityDate == null) ? (that.getTrackingAvailabilityDate() == null) : this.trackingAvailabilityDate.equals(that.getTrackingAvailabilityDate()))
           && ((this.ratingPercentage == null) ? (that.getRatingPercentage() == null) : this.ratingPercentage.equals(that.getRatingPercentage()))
           && ((this.filteredRatingPercentage == null) ? (that.getFilteredRatingPercentage() == null) : this.filteredRatingPercentage.equals(that.getFilteredRatingPercentage()))
           && ((this.year == null) ? (that.getYear() == null) : this.year.equals(that.getYear()))
           && ((this.programmeUuid == null) ? (that.getProgrammeUuid() == null) : this.programmeUuid.equals(that.getProgrammeUuid()))
           && ((this.privacyRestrictions == null) ? (that.getPrivacyRestrictions() == null) : this.privacyRestrictions.equals(that.getPrivacyRestrictions()))
           && ((this.episodeTitle == null) ? (that.getEpisodeTitle() == null) : this.episodeTitle.equals(that.getEpisodeTitle()));
    }
    // Anything that is not an Episode is unequal, and that includes null, since instanceof is
    // false for null.
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same scheme as ColorPalette's hashCode over all 38 fields: start at 1, then for
    // each field multiply by 1000003 and XOR in that field's hash, letting int overflow wrap.
    // Field order is part of the result, so reordering these steps changes the hash values.
    int h$ = 1;
    h$ *= 1000003;
    // A null field contributes 0, which matches equals treating two nulls as equal.
    h$ ^= (endpoint == null) ? 0 : this.endpoint.hashCode();
    h$ *= 1000003;
    h$ ^= (title == null) ? 0 : this.title.hashCode();
    h$ *= 1000003;
    h$ ^= (playerTitleForEpisode == null) ? 0 : this.playerTitleForEpisode.hashCode();
    h$ *= 1000003;
    h$ ^= (seriesName == null) ? 0 : this.seriesName.hashCode();
    h$ *= 1000003;
    // Hashed without a null check because the constructor guarantees colorPalette is set.
    h$ ^= colorPalette.hashCode();
    h$ *= 1000003;
    h$ ^= (pdpEndPoint == null) ? 0 : this.pdpEndPoint.hashCode();
    h$ *= 1000003;
    h$ ^= (contentId == null) ? 0 : this.contentId.hashCode();
    h$ *= 1000003;
    h$ ^= (imageUrl == null) ? 0 : this.imageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= providerVariantId.hashCode();
    h$ *= 1000003;
    // Int fields are XORed in as they are; for example, number 0 leaves the running value
    // unchanged.
    h$ ^= number;
    h$ *= 1000003;
    h$ ^= seasonIndex;
    h$ *= 1000003;
    h$ ^= seasonNumber;
    h$ *= 1000003;
    h$ ^= (duration == null) ? 0 : this.duration.hashCode();
    h$ *= 1000003;
    h$ ^= durationSeconds;
    h$ *= 1000003;
    h$ ^= (availability == null) ? 0 : this.availability.hashCode();
    h$ *= 1000003;
    h$ ^= (synopsisLong == null) ? 0 : this.synopsisLong.hashCode();
    h$ *= 1000003;
    h$ ^= (synopsisMedium == null) ? 0 : this.synopsisMedium.hashCode();
    h$ *= 1000003;
    h$ ^= progress;
    h$ *= 1000003;
    h$ ^= streamPosition;
    h$ *= 1000003;
    h$ ^= synopsisBrief.hashCode();
    h$ *= 1000003;
    h$ ^= (certification == null) ? 0 : this.certification.hashCode();
    h$ *= 1000003;
    // Uses 1231 for true and 1237 for false, the same values Boolean.hashCode uses, so the two
    // states always contribute differently.
    h$ ^= subtitlesAvailable ? 1231 : 1237;
    h$ *= 1000003;
    // Folds the 64-bit pattern into an int by XORing its upper half into the lower half, as
    // Double.hashCode does. 0.0 gives 0, while -0.0, whose pattern is 0x8000000000000000, gives
    // 0x80000000; this matches equals treating them as different.
    h$ ^= (int) ((Double.doubleToLongBits(startOfCredits) >>> 32) ^ Double.doubleToLongBits(startOfCredits));
    h$ *= 1000003;
    h$ ^= isAvailable ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isNextAvailableEpisode ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isDownloadable ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= identifier.hashCode();
    h$ *= 1000003;
    h$ ^= channelName.hashCode();
    h$ *= 1000003;
    h$ ^= classification.hashCode();
    h$ *= 1000003;
    h$ ^= genres.hashCode();
    h$ *= 1000003;
    h$ ^= (hdStreamFormatVod == null) ? 0 : this.hdStreamFormatVod.hashCode();
    h$ *= 1000003;
    h$ ^= (trackingAvailabilityDate == null) ? 0 : this.trackingAvailabilityDate.hashCode();
    h$ *= 1000003;
    h$ ^= (ratingPercentage == null) ? 0 : this.ratingPercentage.hashCode();
    h$ *= 1000003;
    h$ ^= (filteredRatingPercentage == null) ? 0 : this.filteredRatingPercentage.hashCode();
    h$ *= 1000003;
    h$ ^= (year == null) ? 0 : this.year.hashCode();
    h$ *= 1000003;
    h$ ^= (programmeUuid == null) ? 0 : this.programmeUuid.hashCode();
    h$ *= 1000003;
    // The list's hashCode comes from its elements, so adding to the list after this episode has
    // gone into a hash-based collection changes its hash.
    h$ ^= (privacyRestrictions == null) ? 0 : this.privacyRestrictions.hashCode();
    h$ *= 1000003;
    h$ ^= (episodeTitle == null) ? 0 : this.episodeTitle.hashCode();
    return h$;
  }

  /**
   * A mutable builder in which each setter stores its value and returns this for chaining. A later
   * call to the same setter replaces the earlier value, and build() clears nothing.
   */
  static final class Builder extends Episode.EpisodeBuilder {
    private String endpoint;
    private String title;
    private String playerTitleForEpisode;
    private String seriesName;
    private ColorPalette colorPalette;
    private String pdpEndPoint;
    private String contentId;
    private String imageUrl;
    private String providerVariantId;
    /**
     * Boxed Integer, Boolean and Double fields let null mean "never set", and build() reports
     * those. Nullable references that are left unset simply reach the episode as null.
     */
    private Integer number;
    private Integer seasonIndex;
    private Integer seasonNumber;
    private String duration;
    private Integer durationSeconds;
    private String availability;
    private String synopsisLong;
    private String synopsisMedium;
    private Integer progress;
    private Integer streamPosition;
    private String synopsisBrief;
    private String certification;
    private Boolean subtitlesAvailable;
    private Double startOfCredits;
    private Boolean isAvailable;
    private Boolean isNextAvailableEpisode;
    private Boolean isDownloadable;
    private String identifier;
    private String channelName;
    private String classification;
    private String genres;
    private HDStreamFormatVod hdStreamFormatVod;
    private String trackingAvailabilityDate;
    private String ratingPercentage;
    private String filteredRatingPercentage;
    private String year;
    private String programmeUuid;
    private ArrayList<String> privacyRestrictions;
    private String episodeTitle;

    @Override
    public Episode.EpisodeBuilder setEndpoint(String endpoint) {
      this.endpoint = endpoint;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setPlayerTitleForEpisode(String playerTitleForEpisode) {
      this.playerTitleForEpisode = playerTitleForEpisode;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setSeriesName(String seriesName) {
      this.seriesName = seriesName;
      return this;
    }

    /**
     * Rejects null at call time, so the failure points at the caller that passed it instead of
     * surfacing later in build().
     */
    @Override
    public Episode.EpisodeBuilder setColorPalette(ColorPalette colorPalette) {
      if (colorPalette == null) {
        throw new NullPointerException("Null colorPalette");
      }
      this.colorPalette = colorPalette;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setPdpEndPoint(String pdpEndPoint) {
      this.pdpEndPoint = pdpEndPoint;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setContentId(String contentId) {
      this.contentId = contentId;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    /**
     * Rejects null early, like setColorPalette; the setters for synopsisBrief, identifier,
     * channelName, classification and genres do the same.
     */
    @Override
    public Episode.EpisodeBuilder setProviderVariantId(String providerVariantId) {
      if (providerVariantId == null) {
        throw new NullPointerException("Null providerVariantId");
      }
      this.providerVariantId = providerVariantId;
      return this;
    }

    /**
     * The int is boxed when stored, and there is no range check, so 0 or a negative number counts
     * as set.
     */
    @Override
    public Episode.EpisodeBuilder setNumber(int number) {
      this.number = number;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setSeasonIndex(int seasonIndex) {
      this.seasonIndex = seasonIndex;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setSeasonNumber(int seasonNumber) {
      this.seasonNumber = seasonNumber;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setDuration(String duration) {
      this.duration = duration;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setDurationSeconds(int durationSeconds) {
      this.durationSeconds = durationSeconds;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setAvailability(String availability) {
      this.availability = availability;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setSynopsisLong(String synopsisLong) {
      this.synopsisLong = synopsisLong;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setSynopsisMedium(String synopsisMedium) {
      this.synopsisMedium = synopsisMedium;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setProgress(int progress) {
      this.progress = progress;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setStreamPosition(int streamPosition) {
      this.streamPosition = streamPosition;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setSynopsisBrief(String synopsisBrief) {
      if (synopsisBrief == null) {
        throw new NullPointerException("Null synopsisBrief");
      }
      this.synopsisBrief = synopsisBrief;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setCertification(String certification) {
      this.certification = certification;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setSubtitlesAvailable(boolean subtitlesAvailable) {
      this.subtitlesAvailable = subtitlesAvailable;
      return this;
    }

    /**
     * Any double is accepted, NaN included, and counts as set.
     */
    @Override
    public Episode.EpisodeBuilder setStartOfCredits(double startOfCredits) {
      this.startOfCredits = startOfCredits;
      return this;
    }

    /**
     * Writes the isAvailable field; this setter, setNextAvailableEpisode and setDownloadable drop
     * the "is" prefix that their fields and getters use.
     */
    @Override
    public Episode.EpisodeBuilder setAvailable(boolean isAvailable) {
      this.isAvailable = isAvailable;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setNextAvailableEpisode(boolean isNextAvailableEpisode) {
      this.isNextAvailableEpisode = isNextAvailableEpisode;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setDownloadable(boolean isDownloadable) {
      this.isDownloadable = isDownloadable;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setIdentifier(String identifier) {
      if (identifier == null) {
        throw new NullPointerException("Null identifier");
      }
      this.identifier = identifier;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setChannelName(String channelName) {
      if (channelName == null) {
        throw new NullPointerException("Null channelName");
      }
      this.channelName = channelName;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setClassification(String classification) {
      if (classification == null) {
        throw new NullPointerException("Null classification");
      }
      this.classification = classification;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setGenres(String genres) {
      if (genres == null) {
        throw new NullPointerException("Null genres");
      }
      this.genres = genres;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setHdStreamFormatVod(HDStreamFormatVod hdStreamFormatVod) {
      this.hdStreamFormatVod = hdStreamFormatVod;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setTrackingAvailabilityDate(String trackingAvailabilityDate) {
      this.trackingAvailabilityDate = trackingAvailabilityDate;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setRatingPercentage(String ratingPercentage) {
      this.ratingPercentage = ratingPercentage;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setFilteredRatingPercentage(String filteredRatingPercentage) {
      this.filteredRatingPercentage = filteredRatingPercentage;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setYear(String year) {
      this.year = year;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setProgrammeUuid(String programmeUuid) {
      this.programmeUuid = programmeUuid;
      return this;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so the caller's later changes
     * reach every episode built from this builder.
     */
    @Override
    public Episode.EpisodeBuilder setPrivacyRestrictions(ArrayList<String> privacyRestrictions) {
      this.privacyRestrictions = privacyRestrictions;
      return this;
    }

    @Override
    public Episode.EpisodeBuilder setEpisodeTitle(String episodeTitle) {
      this.episodeTitle = episodeTitle;
      return this;
    }

    /**
     * Checks the 18 required values in field order and collects the name of each one still null.
     * For example, with only number and genres never set, the message is "Missing required
     * properties: number genres".
     */
    @Override
    public Episode build() {
      // Each missing name is appended with a leading space, which separates it from the colon in
      // the final message.
      String missing = "";
      if (this.colorPalette == null) {
        missing += " colorPalette";
      }
      if (this.providerVariantId == null) {
        missing += " providerVariantId";
      }
      // For number and the other primitive-backed values, null can only mean the setter was never
      // called, because those setters take primitives.
      if (this.number == null) {
        missing += " number";
      }
      if (this.seasonIndex == null) {
        missing += " seasonIndex";
      }
      if (this.seasonNumber == null) {
        missing += " seasonNumber";
      }
      if (this.durationSeconds == null) {
        missing += " durationSeconds";
      }
      if (this.progress == null) {
        missing += " progress";
      }
      if (this.streamPosition == null) {
        missing += " streamPosition";
      }
      // For the required references, this check catches only a setter that was never called, since
      // their setters already refuse null.
      if (this.synopsisBrief == null) {
        missing += " synopsisBrief";
      }
      if (this.subtitlesAvailable == null) {
        missing += " subtitlesAvailable";
      }
      if (this.startOfCredits == null) {
        missing += " startOfCredits";
      }
      if (this.isAvailable == null) {
        missing += " isAvailable";
      }
      if (this.isNextAvailableEpisode == null) {
        missing += " isNextAvailableEpisode";
      }
      if (this.isDownloadable == null) {
        missing += " isDownloadable";
      }
      if (this.identifier == null) {
        missing += " identifier";
      }
      if (this.channelName == null) {
        missing += " channelName";
      }
      if (this.classification == null) {
        missing += " classification";
      }
      if (this.genres == null) {
        missing += " genres";
      }
      // Throws before anything is created, so a failed build leaves the builder's values as they
      // were; it can then be completed and built again.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing the required Integer, Boolean and Double values here cannot throw, because the
      // checks above ruled out null. Calling build() again yields an equal episode that shares the
      // same ColorPalette and privacyRestrictions objects with the first one.
      return new AutoValue_Episode(
          this.endpoint,
          this.title,
          this.playerTitleForEpisode,
          this.seriesName,
          this.colorPalette,
          this.pdpEndPoint,
          this.contentId,
          this.imageUrl,
          this.providerVariantId,
          this.number,
          this.seasonIndex,
          this.seasonNumber,
          this.duration,
          this.durationSeconds,
          this.availability,
          this.synopsisLong,
          this.synopsisMedium,
          this.progress,
          this.streamPosition,
          this.synopsisBrief,
          this.certification,
          this.subtitlesAvailable,
          this.startOfCredits,
          this.isAvailable,
          this.isNextAvailableEpisode,
          this.isDownloadable,
          this.identifier,
          this.channelName,
          this.classification,
          this.genres,
          this.hdStreamFormatVod,
          this.trackingAvailabilityDate,
          this.ratingPercentage,
          this.filteredRatingPercentage,
          this.year,
          this.programmeUuid,
          this.privacyRestrictions,
          this.episodeTitle);
    }
  }

}
