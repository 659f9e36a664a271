/*
 * Implements the abstract SeriesItem value type by keeping each property in a final field,
 * returning it unchanged from its getter, and deriving toString, equals and hashCode from every
 * property in one fixed order. Values come in through the package-private constructor, which
 * throws NullPointerException when any of seven reference properties is null. They can also come
 * through the nested Builder, whose boxed fields stay null until set, so build() can name every
 * unset required property in one error before it creates an AutoValue_SeriesItem. toBuilder()
 * loads a Builder from an existing item, so a caller can change a few properties and build a new
 * item.
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;

import java.util.ArrayList;

/**
 * Abstract, so this constructor runs only from a subclass. All state is set there and no field is
 * reassigned afterwards, so an instance's property values stay fixed apart from anything reachable
 * through the mutable list.
 */
abstract class $AutoValue_SeriesItem extends SeriesItem {

  /**
   * Reference fields may hold null unless the constructor rejects null for them. equals, hashCode
   * and toString each treat null as a value of its own.
   */
  private final String title;

  private final String playerTitleForEpisode;

  private final String channelName;

  private final String endpoint;

  private final String contentId;

  private final String imageUri;

  /**
   * Never null once constructed, because both the constructor and setProviderVariantId throw on
   * null. That is why equals and hashCode use it directly, with no null guard.
   */
  private final String providerVariantId;

  /**
   * Primitive fields cannot be null, so the Builder tracks whether they were set through boxed
   * counterparts instead.
   */
  private final int duration;

  private final int episodeNumber;

  private final int seasonNumber;

  private final String seriesName;

  private final int seasonIndex;

  /**
   * Compared in equals by its raw bit pattern rather than with ==. As a result NaN matches NaN,
   * while 0.0 and -0.0 count as different.
   */
  private final double startTime;

  /**
   * Required and never null, checked in both the constructor and setDescription.
   */
  private final String description;

  private final String certificate;

  private final boolean subtitlesAvailable;

  private final String durationAsString;

  private final String availabilityAsString;

  private final double startOfCredits;

  private final boolean isAvailable;

  private final boolean isNextAvailableEntertainmentItem;

  private final int progress;

  private final int streamPosition;

  private final int durationSeconds;

  private final int itemType;

  /**
   * Required and never null. Like the other required references, it is hashed and compared without
   * a null guard.
   */
  private final String identifier;

  private final String channelLogoUrl;

  private final String channelLogoUrlAlt;

  /**
   * Required and never null, so equals calls its equals method directly.
   */
  private final ColorPalette colorPalette;

  /**
   * Required; a null value is rejected before it can be stored.
   */
  private final String classification;

  private final boolean isDownloadable;

  /**
   * Required; unlike the nullable genre field below, it must be supplied.
   */
  private final String genres;

  /**
   * Required and never null, checked in both the constructor and setDescriptionLong.
   */
  private final String descriptionLong;

  private final String genre;

  private final String year;

  private final String ratingPercentage;

  private final String filteredRatingPercentage;

  private final String seasonAsString;

  private final String sectionNavigation;

  private final String pdpEndPoint;

  private final HDStreamFormatVod hdStreamFormatVod;

  /**
   * Stores the caller's list reference with no copy, and getPrivacyRestrictions returns that same
   * object. Later changes to the list therefore show up in this item, including in the
   * content-based ArrayList equals and hashCode results. The field may be null.
   */
  private final ArrayList<String> privacyRestrictions;

  private final String episodeTitle;

  /**
   * Assigns each argument in parameter order. It throws NullPointerException naming the first null
   * among the seven required references, checked in declaration order. For example, with a null
   * description and a null identifier, the message is only "Null description". All other
   * references, including the list and hdStreamFormatVod, are kept exactly as given, even when
   * null.
   */
  $AutoValue_SeriesItem(
      String title,
      String playerTitleForEpisode,
      String channelName,
      String endpoint,
      String contentId,
      String imageUri,
      String providerVariantId,
      int duration,
      int episodeNumber,
      int seasonNumber,
      String seriesName,
      int seasonIndex,
      double startTime,
      String description,
      String certificate,
      boolean subtitlesAvailable,
      String durationAsString,
      String availabilityAsString,
      double startOfCredits,
      boolean isAvailable,
      boolean isNextAvailableEntertainmentItem,
      int progress,
      int streamPosition,
      int durationSeconds,
      int itemType,
      String identifier,
      String channelLogoUrl,
      String channelLogoUrlAlt,
      ColorPalette colorPalette,
      String classification,
      boolean isDownloadable,
      String genres,
      String descriptionLong,
      String genre,
      String year,
      String ratingPercentage,
      String filteredRatingPercentage,
      String seasonAsString,
      String sectionNavigation,
      String pdpEndPoint,
      HDStreamFormatVod hdStreamFormatVod,
      ArrayList<String> privacyRestrictions,
      String episodeTitle) {
    // Nullable properties are copied straight in; only the required ones further down are checked.
    this.title = title;
    this.playerTitleForEpisode = playerTitleForEpisode;
    this.channelName = channelName;
    this.endpoint = endpoint;
    this.contentId = contentId;
    this.imageUri = imageUri;
    // A throw here aborts construction, so the fields assigned above never appear through a
    // returned object.
    if (providerVariantId == null) {
      throw new NullPointerException("Null providerVariantId");
    }
    this.providerVariantId = providerVariantId;
    this.duration = duration;
    this.episodeNumber = episodeNumber;
    this.seasonNumber = seasonNumber;
    this.seriesName = seriesName;
    this.seasonIndex = seasonIndex;
    this.startTime = startTime;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    this.certificate = certificate;
    this.subtitlesAvailable = subtitlesAvailable;
    this.durationAsString = durationAsString;
    this.availabilityAsString = availabilityAsString;
    this.startOfCredits = startOfCredits;
    this.isAvailable = isAvailable;
    this.isNextAvailableEntertainmentItem = isNextAvailableEntertainmentItem;
    this.progress = progress;
    this.streamPosition = streamPosition;
    this.durationSeconds = durationSeconds;
    this.itemType = itemType;
    if (identifier == null) {
      throw new NullPointerException("Null identifier");
    }
    this.identifier = identifier;
    this.channelLogoUrl = channelLogoUrl;
    this.channelLogoUrlAlt = channelLogoUrlAlt;
    if (colorPalette == null) {
      throw new NullPointerException("Null colorPalette");
    }
    this.colorPalette = colorPalette;
    if (classification == null) {
      throw new NullPointerException("Null classification");
    }
    this.classification = classification;
    this.isDownloadable = isDownloadable;
    if (genres == null) {
      throw new NullPointerException("Null genres");
    }
    this.genres = genres;
    if (descriptionLong == null) {
      throw new NullPointerException("Null descriptionLong");
    }
    this.descriptionLong = descriptionLong;
    this.genre = genre;
    this.year = year;
    this.ratingPercentage = ratingPercentage;
    this.filteredRatingPercentage = filteredRatingPercentage;
    this.seasonAsString = seasonAsString;
    this.sectionNavigation = sectionNavigation;
    this.pdpEndPoint = pdpEndPoint;
    this.hdStreamFormatVod = hdStreamFormatVod;
    this.privacyRestrictions = privacyRestrictions;
    this.episodeTitle = episodeTitle;
  }

  /**
   * Each getter returns its stored field as is, with no defensive copying and no default. Nullable
   * properties can therefore come back null.
   */
  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getPlayerTitleForEpisode() {
    return playerTitleForEpisode;
  }

  @Override
  public String getChannelName() {
    return channelName;
  }

  @Override
  public String getEndpoint() {
    return endpoint;
  }

  @Override
  public String getContentId() {
    return contentId;
  }

  @Override
  public String getImageUri() {
    return imageUri;
  }

  @Override
  public String getProviderVariantId() {
    return providerVariantId;
  }

  @Override
  public int getDuration() {
    return duration;
  }

  @Override
  public int getEpisodeNumber() {
    return episodeNumber;
  }

  @Override
  public int getSeasonNumber() {
    return seasonNumber;
  }

  @Override
  public String getSeriesName() {
    return seriesName;
  }

  @Override
  public int getSeasonIndex() {
    return seasonIndex;
  }

  /**
   * Returns the exact double that was stored, including NaN or -0.0 if those were supplied.
   */
  @Override
  public double getStartTime() {
    return startTime;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getCertificate() {
    return certificate;
  }

  @Override
  public boolean isSubtitlesAvailable() {
    return subtitlesAvailable;
  }

  @Override
  public String getDurationAsString() {
    return durationAsString;
  }

  @Override
  public String getAvailabilityAsString() {
    return availabilityAsString;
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
  public boolean isNextAvailableEntertainmentItem() {
    return isNextAvailableEntertainmentItem;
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
  public int getDurationSeconds() {
    return durationSeconds;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

  @Override
  public String getChannelLogoUrl() {
    return channelLogoUrl;
  }

  @Override
  public String getChannelLogoUrlAlt() {
    return channelLogoUrlAlt;
  }

  @Override
  public ColorPalette getColorPalette() {
    return colorPalette;
  }

  @Override
  public String getClassification() {
    return classification;
  }

  @Override
  public boolean isDownloadable() {
    return isDownloadable;
  }

  @Override
  public String getGenres() {
    return genres;
  }

  @Override
  public String getDescriptionLong() {
    return descriptionLong;
  }

  @Override
  public String getGenre() {
    return genre;
  }

  @Override
  public String getYear() {
    return year;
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
  public String getSeasonAsString() {
    return seasonAsString;
  }

  @Override
  public String getSectionNavigation() {
    return sectionNavigation;
  }

  @Override
  public String getPdpEndPoint() {
    return pdpEndPoint;
  }

  @Override
  public HDStreamFormatVod getHdStreamFormatVod() {
    return hdStreamFormatVod;
  }

  /**
   * Returns the stored mutable list itself, so a caller that modifies it changes what this item
   * reports from now on.
   */
  @Override
  public ArrayList<String> getPrivacyRestrictions() {
    return privacyRestrictions;
  }

  @Override
  public String getEpisodeTitle() {
    return episodeTitle;
  }

  /**
   * Lists every property in declaration order as name=value pairs, separated by a comma and a
   * space, inside SeriesItem{...}. Null fields print as null and the list prints as [a, b]. For
   * example, an item with no title starts "SeriesItem{title=null, playerTitleForEpisode=". The
   * prefix is fixed, so the output never shows the concrete subclass name.
   */
  @Override
  public String toString() {
    return "SeriesItem{"
         + "title=" + title + ", "
         + "playerTitleForEpisode=" + playerTitleForEpisode + ", "
         + "channelName=" + channelName + ", "
         + "endpoint=" + endpoint + ", "
         + "contentId=" + contentId + ", "
         + "imageUri=" + imageUri + ", "
         + "providerVariantId=" + providerVariantId + ", "
         + "duration=" + duration + ", "
         + "episodeNumber=" + episodeNumber + ", "
         + "seasonNumber=" + seasonNumber + ", "
         + "seriesName=" + seriesName + ", "
         + "seasonIndex=" + seasonIndex + ", "
         + "startTime=" + startTime + ", "
         + "description=" + description + ", "
         + "certificate=" + certificate + ", "
         + "subtitlesAvailable=" + subtitlesAvailable + ", "
         + "durationAsString=" + durationAsString + ", "
         + "availabilityAsString=" + availabilityAsString + ", "
         + "startOfCredits=" + startOfCredits + ", "
         + "isAvailable=" + isAvailable + ", "
         + "isNextAvailableEntertainmentItem=" + isNextAvailableEntertainmentItem + ", "
         + "progress=" + progress + ", "
         + "streamPosition=" + streamPosition + ", "
         + "durationSeconds=" + durationSeconds + ", "
         + "itemType=" + itemType + ", "
         + "identifier=" + identifier + ", "
         + "channelLogoUrl=" + channelLogoUrl + ", "
         + "channelLogoUrlAlt=" + channelLogoUrlAlt + ", "
         + "colorPalette=" + colorPalette + ", "
         + "classification=" + classification + ", "
         + "isDownloadable=" + isDownloadable + ", "
         + "genres=" + genres + ", "
         + "descriptionLong=" + descriptionLong + ", "
         + "genre=" + genre + ", "
         + "year=" + year + ", "
         + "ratingPercentage=" + ratingPercentage + ", "
         + "filteredRatingPercentage=" + filteredRatingPercentage + ", "
         + "seasonAsString=" + seasonAsString + ", "
         + "sectionNavigation=" + sectionNavigation + ", "
         + "pdpEndPoint=" + pdpEndPoint + ", "
         + "hdStreamFormatVod=" + hdStreamFormatVod + ", "
         + "privacyRestrictions=" + privacyRestrictions + ", "
         + "episodeTitle=" + episodeTitle
        + "}";
  }

  /**
   * Accepts any SeriesItem, not only this class, and reads the other object through its getters.
   * Two different SeriesItem implementations with the same property values can therefore compare
   * equal.
   */
  @Override
  public boolean equals(Object o) {
    // Returns true for the same instance without reading any property.
    if (o == this) {
      return true;
    }
    // Any object that is not a SeriesItem, including null, skips this branch, because instanceof
    // is false for null.
    if (o instanceof SeriesItem) {
      SeriesItem that = (SeriesItem) o;
      // For nullable properties, a null on this side matches only a null on the other side.
      // Required properties call equals directly, since this object's values are known to be
      // non-null. startTime and startOfCredits are compared by doubleToLongBits, so NaN equals NaN
      // but 0.0 differs from -0.0. The && chain stops at the first property that differs.
      return ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && ((this.playerTitleForEpisode == null) ? (that.getPlayerTitleForEpisode() == null) : this.playerTitleForEpisode.equals(that.getPlayerTitleForEpisode()))
           && ((this.channelName == null) ? (that.getChannelName() == null) : this.channelName.equals(that.getChannelName()))
           && ((this.endpoint == null) ? (that.getEndpoint() == null) : this.endpoint.equals(that.getEndpoint()))
           && ((this.contentId == null) ? (that.getContentId() == null) : this.contentId.equals(that.getContentId()))
           && ((this.imageUri == null) ? (that.getImageUri() == null) : this.imageUri.equals(that.getImageUri()))
           && (this.providerVariantId.equals(that.getProviderVariantId()))
           && (this.duration == that.getDuration())
           && (this.episodeNumber == that.getEpisodeNumber())
           && (this.seasonNumber == that.getSeasonNumber())
           && ((this.seriesName == null) ? (that.getSeriesName() == null) : this.seriesName.equals(that.getSeriesName()))
           && (this.seasonIndex == that.getSeasonIndex())
           && (Double.doubleToLongBits(this.startTime) == Double.doubleToLongBits(that.getStartTime()))
           && (this.description.equals(that.getDescription()))
           && ((this.certificate == null) ? (that.getCertificate() == null) : this.certificate.equals(that.getCertificate()))
           && (this.subtitlesAvailable == that.isSubtitlesAvailable())
           && ((this.durationAsString == null) ? (that.getDurationAsString() == null) : this.durationAsString.equals(that.getDurationAsString()))
           && ((this.availabilityAsString == null) ? (that.getAvailabilityAsString() == null) : this.availabilityAsString.equals(that.getAvailabilityAsString()))
           && (Double.doubleToLongBits(this.startOfCredits) == Double.doubleToLongBits(that.getStartOfCredits()))
           && (this.isAvailable == that.isAvailable())
           && (this.isNextAvailableEntertainmentItem == that.isNextAvailableEntertainmentItem())
           && (this.progress == that.getProgress())
           && (this.streamPosition == that.getStreamPosition())
           && (this.durationSeconds == that.getDurationSeconds())
           && (this.itemType == that.getItemType())
           && (this.identifier.equals(that.getIdentifier()))
           && ((this.channelLogoUrl == null) ? (that.getChannelLogoUrl() == null) : this.channelLogoUrl.equals(that.getChannelLogoUrl()))
           && ((this.channelLogoUrlAlt == null) ? (that.getChannelLogoUrlAlt() == null) : this.channelLogoUrlAlt.equals(that.getChannelLogoUrlAlt()))
           && (this.colorPalette.equals(that.getColorPalette()))
           && (this.classification.equals(that.getClassification()))
           && (this.isDownloadable == that.isDownloadable())
           && (this.genres.equals(that.getGenres()))
           && (this.descriptionLong.equals(that.getDescriptionLong()))
           && ((this.genre == null) ? (that.getGenre() == null) : this.genre.equals(that.getGenre()))
           && ((this.year == null) ? (that.getYear() == null) : this.year.equals(that.getYear()))
           && ((this.ratingPercentage == null) ? (that.getRatingPercentage() == null) : this.ratingPercentage.equals(that.getRatingPercentage()))
           && ((this.filteredRatingPercentage == null) ? (that.getFilteredRatingPercentage() == null) : this.filteredRatingPercentage.equals(that.getFilteredRatingPercentage()))
           && ((this.seasonAsString == null) ? (that.getSeasonAsString() == null) : this.seasonAsString.equals(that.getSeasonAsString()))
           && ((this.sectionNavigation == null) ? (that.getSectionNavigation() == null) : this.sectionNavigation.equals(that.getSectionNavigation()))
           && ((this.pdpEndPoint == null) ? (that.getPdpEndPoint() == null) : this.pdpEndPoint.equals(that.getPdpEndPoint()))
           && ((this.hdStreamFormatVod == null) ? (that.getHdStreamFormatVod() == null) : this.hdStreamFormatVod.equals(that.getHdStreamFormatVod()))
           && ((this.privacyRestrictions == null) ? (that.getPrivacyRestrictions() == null) : this.privacyRestrictions.equals(that.getPrivacyRestrictions()))
           && ((this.episodeTitle == null) ? (that.getEpisodeTitle() == null) : this.episodeTitle.equals(that.getEpisodeTitle()));
    }
    // Reached only when o is not a SeriesItem.
    return false;
  }

  /**
   * Folds every property into h in the same order that equals compares them. Each step multiplies
   * by 1000003, then XORs in the property's hash: 0 for null, 1231 or 1237 for booleans, and the
   * raw value for ints. Because exactly the fields that equals compares are hashed, two equal
   * items of this class get the same hash.
   */
  @Override
  public int hashCode() {
    // Starting at 1 makes the first multiply give 1000003. If title and playerTitleForEpisode are
    // both null, the second multiply computes 1000003 * 1000003 = 1000006000009. That overflows
    // int silently and wraps to -721379959, and XOR with 0 leaves it there.
    int h = 1;
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (playerTitleForEpisode == null) ? 0 : this.playerTitleForEpisode.hashCode();
    h *= 1000003;
    h ^= (channelName == null) ? 0 : this.channelName.hashCode();
    h *= 1000003;
    h ^= (endpoint == null) ? 0 : this.endpoint.hashCode();
    h *= 1000003;
    h ^= (contentId == null) ? 0 : this.contentId.hashCode();
    h *= 1000003;
    h ^= (imageUri == null) ? 0 : this.imageUri.hashCode();
    h *= 1000003;
    // No null guard is needed, because the constructor already rejected a null providerVariantId.
    h ^= this.providerVariantId.hashCode();
    h *= 1000003;
    // int properties are XORed in directly. A duration of 0 leaves this step as just the multiply.
    h ^= this.duration;
    h *= 1000003;
    h ^= this.episodeNumber;
    h *= 1000003;
    h ^= this.seasonNumber;
    h *= 1000003;
    h ^= (seriesName == null) ? 0 : this.seriesName.hashCode();
    h *= 1000003;
    h ^= this.seasonIndex;
    h *= 1000003;
    // Folds the 64-bit pattern of startTime by XORing its high half into its low half. The
    // compound ^= then narrows the long result to int, the same folding that Double.hashCode uses.
    // For example, 0.0 contributes 0, while -0.0 contributes Integer.MIN_VALUE, which matches
    // equals telling the two apart.
    h ^= (Double.doubleToLongBits(this.startTime) >>> 32) ^ Double.doubleToLongBits(this.startTime);
    h *= 1000003;
    h ^= this.description.hashCode();
    h *= 1000003;
    h ^= (certificate == null) ? 0 : this.certificate.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false. A false flag
    // therefore still changes h, instead of XORing 0.
    h ^= subtitlesAvailable ? 1231 : 1237;
    h *= 1000003;
    h ^= (durationAsString == null) ? 0 : this.durationAsString.hashCode();
    h *= 1000003;
    h ^= (availabilityAsString == null) ? 0 : this.availabilityAsString.hashCode();
    h *= 1000003;
    // Uses the same high-into-low folding as startTime, this time on startOfCredits.
    h ^= (Double.doubleToLongBits(this.startOfCredits) >>> 32) ^ Double.doubleToLongBits(this.startOfCredits);
    h *= 1000003;
    h ^= isAvailable ? 1231 : 1237;
    h *= 1000003;
    h ^= isNextAvailableEntertainmentItem ? 1231 : 1237;
    h *= 1000003;
    h ^= this.progress;
    h *= 1000003;
    h ^= this.streamPosition;
    h *= 1000003;
    h ^= this.durationSeconds;
    h *= 1000003;
    h ^= this.itemType;
    h *= 1000003;
    // identifier is required, so its hash is taken without the null check used for channelLogoUrl
    // next.
    h ^= this.identifier.hashCode();
    h *= 1000003;
    h ^= (channelLogoUrl == null) ? 0 : this.channelLogoUrl.hashCode();
    h *= 1000003;
    h ^= (channelLogoUrlAlt == null) ? 0 : this.channelLogoUrlAlt.hashCode();
    h *= 1000003;
    h ^= this.colorPalette.hashCode();
    h *= 1000003;
    h ^= this.classification.hashCode();
    h *= 1000003;
    h ^= isDownloadable ? 1231 : 1237;
    h *= 1000003;
    h ^= this.genres.hashCode();
    h *= 1000003;
    h ^= this.descriptionLong.hashCode();
    h *= 1000003;
    h ^= (genre == null) ? 0 : this.genre.hashCode();
    h *= 1000003;
    h ^= (year == null) ? 0 : this.year.hashCode();
    h *= 1000003;
    h ^= (ratingPercentage == null) ? 0 : this.ratingPercentage.hashCode();
    h *= 1000003;
    h ^= (filteredRatingPercentage == null) ? 0 : this.filteredRatingPercentage.hashCode();
    h *= 1000003;
    h ^= (seasonAsString == null) ? 0 : this.seasonAsString.hashCode();
    h *= 1000003;
    h ^= (sectionNavigation == null) ? 0 : this.sectionNavigation.hashCode();
    h *= 1000003;
    h ^= (pdpEndPoint == null) ? 0 : this.pdpEndPoint.hashCode();
    h *= 1000003;
    // The nullable object properties hash to 0 when absent, the same as a null String.
    h ^= (hdStreamFormatVod == null) ? 0 : this.hdStreamFormatVod.hashCode();
    h *= 1000003;
    h ^= (privacyRestrictions == null) ? 0 : this.privacyRestrictions.hashCode();
    h *= 1000003;
    h ^= (episodeTitle == null) ? 0 : this.episodeTitle.hashCode();
    return h;
  }

  /**
   * Returns a new Builder preloaded from this item, so callers can change some properties and
   * build another item; this item is left unchanged. The builder holds the values its getters
   * return without copying them, so the list reference is carried over as is.
   */
  @Override
  public SeriesItem.Builder toBuilder() {
    return new $AutoValue_SeriesItem.Builder(this);
  }

  /**
   * A mutable holder whose fields are all boxed types or references, so null marks a property that
   * was never set. Each setter returns this so calls can be chained, and build() checks that
   * nothing required is missing.
   */
  static final class Builder extends SeriesItem.Builder {
    private String title;
    private String playerTitleForEpisode;
    private String channelName;
    private String endpoint;
    private String contentId;
    private String imageUri;
    private String providerVariantId;
    /**
     * Boxed so that an unset int can be told apart from one explicitly set to 0. build() reports
     * null here as missing.
     */
    private Integer duration;
    private Integer episodeNumber;
    private Integer seasonNumber;
    private String seriesName;
    private Integer seasonIndex;
    /**
     * A stored NaN is still non-null, so it counts as present in build().
     */
    private Double startTime;
    private String description;
    private String certificate;
    private Boolean subtitlesAvailable;
    private String durationAsString;
    private String availabilityAsString;
    private Double startOfCredits;
    private Boolean isAvailable;
    private Boolean isNextAvailableEntertainmentItem;
    private Integer progress;
    private Integer streamPosition;
    private Integer durationSeconds;
    private Integer itemType;
    private String identifier;
    private String channelLogoUrl;
    private String channelLogoUrlAlt;
    private ColorPalette colorPalette;
    private String classification;
    private Boolean isDownloadable;
    private String genres;
    private String descriptionLong;
    private String genre;
    private String year;
    private String ratingPercentage;
    private String filteredRatingPercentage;
    private String seasonAsString;
    private String sectionNavigation;
    private String pdpEndPoint;
    private HDStreamFormatVod hdStreamFormatVod;
    private ArrayList<String> privacyRestrictions;
    private String episodeTitle;
    /**
     * Starts with every property unset, so each required one must be supplied before build()
     * succeeds.
     */
    Builder() {
    }
    /**
     * Copies each property through the source's getters. Primitive getter results are autoboxed
     * into the boxed fields, so every primitive property counts as set after this copy.
     */
    private Builder(SeriesItem source) {
      this.title = source.getTitle();
      this.playerTitleForEpisode = source.getPlayerTitleForEpisode();
      this.channelName = source.getChannelName();
      this.endpoint = source.getEndpoint();
      this.contentId = source.getContentId();
      this.imageUri = source.getImageUri();
      this.providerVariantId = source.getProviderVariantId();
      this.duration = source.getDuration();
      this.episodeNumber = source.getEpisodeNumber();
      this.seasonNumber = source.getSeasonNumber();
      this.seriesName = source.getSeriesName();
      this.seasonIndex = source.getSeasonIndex();
      this.startTime = source.getStartTime();
      this.description = source.getDescription();
      this.certificate = source.getCertificate();
      this.subtitlesAvailable = source.isSubtitlesAvailable();
      this.durationAsString = source.getDurationAsString();
      this.availabilityAsString = source.getAvailabilityAsString();
      this.startOfCredits = source.getStartOfCredits();
      this.isAvailable = source.isAvailable();
      this.isNextAvailableEntertainmentItem = source.isNextAvailableEntertainmentItem();
      this.progress = source.getProgress();
      this.streamPosition = source.getStreamPosition();
      this.durationSeconds = source.getDurationSeconds();
      this.itemType = source.getItemType();
      this.identifier = source.getIdentifier();
      this.channelLogoUrl = source.getChannelLogoUrl();
      this.channelLogoUrlAlt = source.getChannelLogoUrlAlt();
      this.colorPalette = source.getColorPalette();
      this.classification = source.getClassification();
      this.isDownloadable = source.isDownloadable();
      this.genres = source.getGenres();
      this.descriptionLong = source.getDescriptionLong();
      this.genre = source.getGenre();
      this.year = source.getYear();
      this.ratingPercentage = source.getRatingPercentage();
      this.filteredRatingPercentage = source.getFilteredRatingPercentage();
      this.seasonAsString = source.getSeasonAsString();
      this.sectionNavigation = source.getSectionNavigation();
      this.pdpEndPoint = source.getPdpEndPoint();
      this.hdStreamFormatVod = source.getHdStreamFormatVod();
      this.privacyRestrictions = source.getPrivacyRestrictions();
      this.episodeTitle = source.getEpisodeTitle();
    }
    /**
     * Nullable properties accept null freely. Passing null here clears a title that was set
     * earlier.
     */
    @Override
    public SeriesItem.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public SeriesItem.Builder setPlayerTitleForEpisode(String playerTitleForEpisode) {
      this.playerTitleForEpisode = playerTitleForEpisode;
      return this;
    }
    @Override
    public SeriesItem.Builder setChannelName(String channelName) {
      this.channelName = channelName;
      return this;
    }
    @Override
    public SeriesItem.Builder setEndpoint(String endpoint) {
      this.endpoint = endpoint;
      return this;
    }
    @Override
    public SeriesItem.Builder setContentId(String contentId) {
      this.contentId = contentId;
      return this;
    }
    @Override
    public SeriesItem.Builder setImageUri(String imageUri) {
      this.imageUri = imageUri;
      return this;
    }
    /**
     * Rejects null at the call instead of waiting for build(), so the NullPointerException is
     * raised inside the offending setter. The same check appears in the setters for description,
     * identifier, colorPalette, classification, genres and descriptionLong.
     */
    @Override
    public SeriesItem.Builder setProviderVariantId(String providerVariantId) {
      if (providerVariantId == null) {
        throw new NullPointerException("Null providerVariantId");
      }
      this.providerVariantId = providerVariantId;
      return this;
    }
    /**
     * Autoboxes into the Integer field. Once this is called, duration no longer counts as missing
     * in build().
     */
    public SeriesItem.Builder setDuration(int duration) {
      this.duration = duration;
      return this;
    }
    @Override
    public SeriesItem.Builder setEpisodeNumber(int episodeNumber) {
      this.episodeNumber = episodeNumber;
      return this;
    }
    @Override
    public SeriesItem.Builder setSeasonNumber(int seasonNumber) {
      this.seasonNumber = seasonNumber;
      return this;
    }
    @Override
    public SeriesItem.Builder setSeriesName(String seriesName) {
      this.seriesName = seriesName;
      return this;
    }
    @Override
    public SeriesItem.Builder setSeasonIndex(int seasonIndex) {
      this.seasonIndex = seasonIndex;
      return this;
    }
    @Override
    public SeriesItem.Builder setStartTime(double startTime) {
      this.startTime = startTime;
      return this;
    }
    @Override
    public SeriesItem.Builder setDescription(String description) {
      if (description == null) {
        throw new NullPointerException("Null description");
      }
      this.description = description;
      return this;
    }
    @Override
    public SeriesItem.Builder setCertificate(String certificate) {
      this.certificate = certificate;
      return this;
    }
    @Override
    public SeriesItem.Builder setSubtitlesAvailable(boolean subtitlesAvailable) {
      this.subtitlesAvailable = subtitlesAvailable;
      return this;
    }
    @Override
    public SeriesItem.Builder setDurationAsString(String durationAsString) {
      this.durationAsString = durationAsString;
      return this;
    }
    @Override
    public SeriesItem.Builder setAvailabilityAsString(String availabilityAsString) {
      this.availabilityAsString = availabilityAsString;
      return this;
    }
    @Override
    public SeriesItem.Builder setStartOfCredits(double startOfCredits) {
      this.startOfCredits = startOfCredits;
      return this;
    }
    @Override
    public SeriesItem.Builder setIsAvailable(boolean isAvailable) {
      this.isAvailable = isAvailable;
      return this;
    }
    @Override
    public SeriesItem.Builder setIsNextAvailableEntertainmentItem(boolean isNextAvailableEntertainmentItem) {
      this.isNextAvailableEntertainmentItem = isNextAvailableEntertainmentItem;
      return this;
    }
    @Override
    public SeriesItem.Builder setProgress(int progress) {
      this.progress = progress;
      return this;
    }
    @Override
    public SeriesItem.Builder setStreamPosition(int streamPosition) {
      this.streamPosition = streamPosition;
      return this;
    }
    @Override
    public SeriesItem.Builder setDurationSeconds(int durationSeconds) {
      this.durationSeconds = durationSeconds;
      return this;
    }
    @Override
    public SeriesItem.Builder setItemType(int itemType) {
      this.itemType = itemType;
      return this;
    }
    @Override
    public SeriesItem.Builder setIdentifier(String identifier) {
      // Like setProviderVariantId, this stops a null identifier before build() runs, which would
      // otherwise report it as missing.
      if (identifier == null) {
        throw new NullPointerException("Null identifier");
      }
      this.identifier = identifier;
      return this;
    }
    @Override
    public SeriesItem.Builder setChannelLogoUrl(String channelLogoUrl) {
      this.channelLogoUrl = channelLogoUrl;
      return this;
    }
    @Override
    public SeriesItem.Builder setChannelLogoUrlAlt(String channelLogoUrlAlt) {
      this.channelLogoUrlAlt = channelLogoUrlAlt;
      return this;
    }
    @Override
    public SeriesItem.Builder setColorPalette(ColorPalette colorPalette) {
      if (colorPalette == null) {
        throw new NullPointerException("Null colorPalette");
      }
      this.colorPalette = colorPalette;
      return this;
    }
    @Override
    public SeriesItem.Builder setClassification(String classification) {
      if (classification == null) {
        throw new NullPointerException("Null classification");
      }
      this.classification = classification;
      return this;
    }
    @Override
    public SeriesItem.Builder setIsDownloadable(boolean isDownloadable) {
      this.isDownloadable = isDownloadable;
      return this;
    }
    @Override
    public SeriesItem.Builder setGenres(String genres) {
      if (genres == null) {
        throw new NullPointerException("Null genres");
      }
      this.genres = genres;
      return this;
    }
    @Override
    public SeriesItem.Builder setDescriptionLong(String descriptionLong) {
      if (descriptionLong == null) {
        throw new NullPointerException("Null descriptionLong");
      }
      this.descriptionLong = descriptionLong;
      return this;
    }
    @Override
    public SeriesItem.Builder setGenre(String genre) {
      this.genre = genre;
      return this;
    }
    @Override
    public SeriesItem.Builder setYear(String year) {
      this.year = year;
      return this;
    }
    @Override
    public SeriesItem.Builder setRatingPercentage(String ratingPercentage) {
      this.ratingPercentage = ratingPercentage;
      return this;
    }
    @Override
    public SeriesItem.Builder setFilteredRatingPercentage(String filteredRatingPercentage) {
      this.filteredRatingPercentage = filteredRatingPercentage;
      return this;
    }
    @Override
    public SeriesItem.Builder setSeasonAsString(String seasonAsString) {
      this.seasonAsString = seasonAsString;
      return this;
    }
    @Override
    public SeriesItem.Builder setSectionNavigation(String sectionNavigation) {
      this.sectionNavigation = sectionNavigation;
      return this;
    }
    @Override
    public SeriesItem.Builder setPdpEndPoint(String pdpEndPoint) {
      this.pdpEndPoint = pdpEndPoint;
      return this;
    }
    /**
     * Nullable; a null stored here reaches the built item unchanged.
     */
    @Override
    public SeriesItem.Builder setHdStreamFormatVod(HDStreamFormatVod hdStreamFormatVod) {
      this.hdStreamFormatVod = hdStreamFormatVod;
      return this;
    }
    @Override
    public SeriesItem.Builder setPrivacyRestrictions(ArrayList<String> privacyRestrictions) {
      // Stores the list reference itself, not a copy, so changes the caller makes to the list
      // before build() are visible to this builder.
      this.privacyRestrictions = privacyRestrictions;
      return this;
    }
    @Override
    public SeriesItem.Builder setEpisodeTitle(String episodeTitle) {
      this.episodeTitle = episodeTitle;
      return this;
    }
    /**
     * Collects the name of every unset required property and throws a single IllegalStateException
     * that lists them. For example, a new Builder given only title and identifier reports "Missing
     * required properties: providerVariantId duration episodeNumber ...", in the order checked
     * here. Nullable properties are never checked and pass through as null.
     */
    @Override
    public SeriesItem build() {
      // An empty string means nothing is missing. Each check appends a space and a name, so the
      // message reads as space-separated names after the colon.
      String missing = "";
      if (providerVariantId == null) {
        missing += " providerVariantId";
      }
      // A primitive property set to any value, including 0, is non-null here; only one never set
      // is reported.
      if (duration == null) {
        missing += " duration";
      }
      if (episodeNumber == null) {
        missing += " episodeNumber";
      }
      if (seasonNumber == null) {
        missing += " seasonNumber";
      }
      if (seasonIndex == null) {
        missing += " seasonIndex";
      }
      if (startTime == null) {
        missing += " startTime";
      }
      if (description == null) {
        missing += " description";
      }
      if (subtitlesAvailable == null) {
        missing += " subtitlesAvailable";
      }
      if (startOfCredits == null) {
        missing += " startOfCredits";
      }
      if (isAvailable == null) {
        missing += " isAvailable";
      }
      if (isNextAvailableEntertainmentItem == null) {
        missing += " isNextAvailableEntertainmentItem";
      }
      if (progress == null) {
        missing += " progress";
      }
      if (streamPosition == null) {
        missing += " streamPosition";
      }
      if (durationSeconds == null) {
        missing += " durationSeconds";
      }
      if (itemType == null) {
        missing += " itemType";
      }
      if (identifier == null) {
        missing += " identifier";
      }
      if (colorPalette == null) {
        missing += " colorPalette";
      }
      if (classification == null) {
        missing += " classification";
      }
      if (isDownloadable == null) {
        missing += " isDownloadable";
      }
      if (genres == null) {
        missing += " genres";
      }
      if (descriptionLong == null) {
        missing += " descriptionLong";
      }
      // Every check has already run by this point, so the caller sees all the gaps in one message
      // rather than one per attempt.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Every value checked above is non-null here, so converting the boxed numbers and flags back
      // to primitives cannot fail on null.
      return new AutoValue_SeriesItem(
          this.title,
          this.playerTitleForEpisode,
          this.channelName,
          this.endpoint,
          this.contentId,
          this.imageUri,
          this.providerVariantId,
          this.duration,
          this.episodeNumber,
          this.seasonNumber,
          this.seriesName,
          this.seasonIndex,
          this.startTime,
          this.description,
          this.certificate,
          this.subtitlesAvailable,
          this.durationAsString,
          this.availabilityAsString,
          this.startOfCredits,
          this.isAvailable,
          this.isNextAvailableEntertainmentItem,
          this.progress,
          this.streamPosition,
          this.durationSeconds,
          this.itemType,
          this.identifier,
          this.channelLogoUrl,
          this.channelLogoUrlAlt,
          this.colorPalette,
          this.classification,
          this.isDownloadable,
          this.genres,
          this.descriptionLong,
          this.genre,
          this.year,
          this.ratingPercentage,
          this.filteredRatingPercentage,
          this.seasonAsString,
          this.sectionNavigation,
          this.pdpEndPoint,
          this.hdStreamFormatVod,
          this.privacyRestrictions,
          this.episodeTitle);
    }
  }

}
