/*
 * Holds one immutable MyTvItem value, made of strings, numbers, flags, a ColorPalette, an
 * HDStreamFormatVod and a list of strings, and gives the accessors, equality, hashing and text
 * form that MyTvItem declares. Values enter through the nested Builder: callers call setters in
 * any order and then build(). build() rejects the item if any required property was never set,
 * then passes all values to the AutoValue_MyTvItem constructor. The constructor re-checks the four
 * required object properties for null, so every instance has a non-null identifier, colorPalette,
 * classification and providerVariantId. Every other object property may be null, and equals,
 * hashCode and toString each handle that case.
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;

import java.util.ArrayList;

/**
 * Abstract base that stores each property in a final field and implements each MyTvItem getter by
 * returning that field. Because every field is final and set once in the constructor, the
 * accessors need no locking and equals and hashCode give the same answer for the life of the
 * object.
 */
abstract class $AutoValue_MyTvItem extends MyTvItem {

  /**
   * Required: the constructor rejects null, so equals and hashCode call methods on it directly
   * without a null test.
   */
  private final String identifier;

  private final String title;

  private final String playerTitleForEpisode;

  private final String episodeName;

  /**
   * Required and never null, like identifier; equality and hashing delegate to ColorPalette's own
   * equals and hashCode.
   */
  private final ColorPalette colorPalette;

  private final boolean isAvailable;

  private final String endpoint;

  private final String pdpEndPoint;

  private final String landscapeImage;

  private final String channelLogo;

  /**
   * Compared and hashed by its raw bit pattern rather than with ==, so NaN matches NaN and 0.0
   * does not match -0.0.
   */
  private final double channelLogoHeightPercentage;

  private final String channelName;

  /**
   * Required and never null; the constructor and the builder setter both reject null.
   */
  private final String classification;

  private final String sectionNavigation;

  private final String catalogItemType;

  private final String season;

  private final String episode;

  private final String ratingPercentage;

  private final String filteredRatingPercentage;

  private final String ratingIconUrl;

  private final int episodeNumber;

  private final int seasonNumber;

  private final String daysLeft;

  private final String programId;

  private final String timeProgressed;

  private final int progress;

  private final int streamPosition;

  private final double startOfCredits;

  private final boolean subtitlesAvailable;

  /**
   * Required and never null; the last of the four properties whose null check the constructor
   * repeats.
   */
  private final String providerVariantId;

  private final String certificate;

  private final String genre;

  private final String year;

  private final String synopsisBrief;

  private final String synopsisLong;

  private final HDStreamFormatVod hdStreamFormatVod;

  /**
   * Stored as the list reference it was given; equals and hashCode use ArrayList's
   * element-by-element comparison, so order matters: a list [a, b] does not equal [b, a].
   */
  private final ArrayList<String> privacyRestrictions;

  private final String channelLogoStyle;

  private final String episodeTitle;

  private final String pdpEpisodeTitle;

  /**
   * Takes every property in the same order as the fields are declared; a caller that swaps two
   * same-typed arguments, such as title and episodeName, compiles but stores them in the wrong
   * fields.
   */
  $AutoValue_MyTvItem(
      String identifier,
      String title,
      String playerTitleForEpisode,
      String episodeName,
      ColorPalette colorPalette,
      boolean isAvailable,
      String endpoint,
      String pdpEndPoint,
      String landscapeImage,
      String channelLogo,
      double channelLogoHeightPercentage,
      String channelName,
      String classification,
      String sectionNavigation,
      String catalogItemType,
      String season,
      String episode,
      String ratingPercentage,
      String filteredRatingPercentage,
      String ratingIconUrl,
      int episodeNumber,
      int seasonNumber,
      String daysLeft,
      String programId,
      String timeProgressed,
      int progress,
      int streamPosition,
      double startOfCredits,
      boolean subtitlesAvailable,
      String providerVariantId,
      String certificate,
      String genre,
      String year,
      String synopsisBrief,
      String synopsisLong,
      HDStreamFormatVod hdStreamFormatVod,
      ArrayList<String> privacyRestrictions,
      String channelLogoStyle,
      String episodeTitle,
      String pdpEpisodeTitle) {
    // Fails fast with the property name in the message, so a bad caller learns which required
    // value was null before any later method hits it.
    if (identifier == null) {
      throw new NullPointerException("Null identifier");
    }
    this.identifier = identifier;
    // No check here: title and the other unchecked object properties may be null, and equals,
    // hashCode and toString each branch on null for them.
    this.title = title;
    this.playerTitleForEpisode = playerTitleForEpisode;
    this.episodeName = episodeName;
    if (colorPalette == null) {
      throw new NullPointerException("Null colorPalette");
    }
    this.colorPalette = colorPalette;
    // Primitive parameters cannot be null, so no check is needed; the builder ensures they were
    // set before it calls this constructor.
    this.isAvailable = isAvailable;
    this.endpoint = endpoint;
    this.pdpEndPoint = pdpEndPoint;
    this.landscapeImage = landscapeImage;
    this.channelLogo = channelLogo;
    this.channelLogoHeightPercentage = channelLogoHeightPercentage;
    this.channelName = channelName;
    if (classification == null) {
      throw new NullPointerException("Null classification");
    }
    this.classification = classification;
    this.sectionNavigation = sectionNavigation;
    this.catalogItemType = catalogItemType;
    this.season = season;
    this.episode = episode;
    this.ratingPercentage = ratingPercentage;
    this.filteredRatingPercentage = filteredRatingPercentage;
    this.ratingIconUrl = ratingIconUrl;
    this.episodeNumber = episodeNumber;
    this.seasonNumber = seasonNumber;
    this.daysLeft = daysLeft;
    this.programId = programId;
    this.timeProgressed = timeProgressed;
    this.progress = progress;
    this.streamPosition = streamPosition;
    this.startOfCredits = startOfCredits;
    this.subtitlesAvailable = subtitlesAvailable;
    if (providerVariantId == null) {
      throw new NullPointerException("Null providerVariantId");
    }
    this.providerVariantId = providerVariantId;
    this.certificate = certificate;
    this.genre = genre;
    this.year = year;
    this.synopsisBrief = synopsisBrief;
    this.synopsisLong = synopsisLong;
    this.hdStreamFormatVod = hdStreamFormatVod;
    this.privacyRestrictions = privacyRestrictions;
    this.channelLogoStyle = channelLogoStyle;
    this.episodeTitle = episodeTitle;
    this.pdpEpisodeTitle = pdpEpisodeTitle;
  }

  /**
   * Never returns null, since the constructor refused a null identifier.
   */
  @Override
  public String getIdentifier() {
    return identifier;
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
  public String getEpisodeName() {
    return episodeName;
  }

  @Override
  public ColorPalette getColorPalette() {
    return colorPalette;
  }

  /**
   * Plain getter; the matching builder setter is named setAvailable, not setIsAvailable.
   */
  @Override
  public boolean isAvailable() {
    return isAvailable;
  }

  @Override
  public String getEndpoint() {
    return endpoint;
  }

  @Override
  public String getPdpEndPoint() {
    return pdpEndPoint;
  }

  @Override
  public String getLandscapeImage() {
    return landscapeImage;
  }

  @Override
  public String getChannelLogo() {
    return channelLogo;
  }

  @Override
  public double getChannelLogoHeightPercentage() {
    return channelLogoHeightPercentage;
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
  public String getSectionNavigation() {
    return sectionNavigation;
  }

  @Override
  public String getCatalogItemType() {
    return catalogItemType;
  }

  @Override
  public String getSeason() {
    return season;
  }

  @Override
  public String getEpisode() {
    return episode;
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
  public int getEpisodeNumber() {
    return episodeNumber;
  }

  @Override
  public int getSeasonNumber() {
    return seasonNumber;
  }

  @Override
  public String getDaysLeft() {
    return daysLeft;
  }

  @Override
  public String getProgramId() {
    return programId;
  }

  @Override
  public String getTimeProgressed() {
    return timeProgressed;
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
  public double getStartOfCredits() {
    return startOfCredits;
  }

  @Override
  public boolean isSubtitlesAvailable() {
    return subtitlesAvailable;
  }

  @Override
  public String getProviderVariantId() {
    return providerVariantId;
  }

  @Override
  public String getCertificate() {
    return certificate;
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
  public String getSynopsisBrief() {
    return synopsisBrief;
  }

  @Override
  public String getSynopsisLong() {
    return synopsisLong;
  }

  @Override
  public HDStreamFormatVod getHdStreamFormatVod() {
    return hdStreamFormatVod;
  }

  @Override
  public ArrayList<String> getPrivacyRestrictions() {
    return privacyRestrictions;
  }

  @Override
  public String getChannelLogoStyle() {
    return channelLogoStyle;
  }

  @Override
  public String getEpisodeTitle() {
    return episodeTitle;
  }

  @Override
  public String getPdpEpisodeTitle() {
    return pdpEpisodeTitle;
  }

  /**
   * Lists every property as name=value in declaration order; string concatenation prints null
   * properties as the text null instead of failing.
   */
  @Override
  public String toString() {
    return "MyTvItem{"
        + "identifier=" + identifier + ", "
        + "title=" + title + ", "
        + "playerTitleForEpisode=" + playerTitleForEpisode + ", "
        + "episodeName=" + episodeName + ", "
        + "colorPalette=" + colorPalette + ", "
        + "isAvailable=" + isAvailable + ", "
        + "endpoint=" + endpoint + ", "
        + "pdpEndPoint=" + pdpEndPoint + ", "
        + "landscapeImage=" + landscapeImage + ", "
        + "channelLogo=" + channelLogo + ", "
        + "channelLogoHeightPercentage=" + channelLogoHeightPercentage + ", "
        + "channelName=" + channelName + ", "
        + "classification=" + classification + ", "
        + "sectionNavigation=" + sectionNavigation + ", "
        + "catalogItemType=" + catalogItemType + ", "
        + "season=" + season + ", "
        + "episode=" + episode + ", "
        + "ratingPercentage=" + ratingPercentage + ", "
        + "filteredRatingPercentage=" + filteredRatingPercentage + ", "
        + "ratingIconUrl=" + ratingIconUrl + ", "
        + "episodeNumber=" + episodeNumber + ", "
        + "seasonNumber=" + seasonNumber + ", "
        + "daysLeft=" + daysLeft + ", "
        + "programId=" + programId + ", "
        + "timeProgressed=" + timeProgressed + ", "
        + "progress=" + progress + ", "
        + "streamPosition=" + streamPosition + ", "
        + "startOfCredits=" + startOfCredits + ", "
        + "subtitlesAvailable=" + subtitlesAvailable + ", "
        + "providerVariantId=" + providerVariantId + ", "
        + "certificate=" + certificate + ", "
        + "genre=" + genre + ", "
        + "year=" + year + ", "
        + "synopsisBrief=" + synopsisBrief + ", "
        + "synopsisLong=" + synopsisLong + ", "
        + "hdStreamFormatVod=" + hdStreamFormatVod + ", "
        + "privacyRestrictions=" + privacyRestrictions + ", "
        + "channelLogoStyle=" + channelLogoStyle + ", "
        + "episodeTitle=" + episodeTitle + ", "
        + "pdpEpisodeTitle=" + pdpEpisodeTitle
        + "}";
  }

  /**
   * Equal when every property matches, comparing against any MyTvItem through its getters, so
   * another MyTvItem implementation with the same values is also equal.
   */
  @Override
  public boolean equals(Object o) {
    // Same-instance shortcut that skips every property comparison.
    if (o == this) {
      return true;
    }
    // Anything that is not a MyTvItem, including null, fails this test and falls through to return
    // false.
    if (o instanceof MyTvItem) {
      MyTvItem that = (MyTvItem) o;
      // The && chain stops at the first mismatch; required properties use equals directly,
      // nullable ones count two nulls as equal, primitives use ==, and doubles compare
      // doubleToLongBits results.
      return (this.identifier.equals(that.getIdentifier()))
           && (this.title == null ? that.getTitle() == null : this.title.equals(that.getTitle()))
           && (this.playerTitleForEpisode == null ? that.getPlayerTitleForEpisode() == null : this.playerTitleForEpisode.equals(that.getPlayerTitleForEpisode()))
           && (this.episodeName == null ? that.getEpisodeName() == null : this.episodeName.equals(that.getEpisodeName()))
           && (this.colorPalette.equals(that.getColorPalette()))
           && (this.isAvailable == that.isAvailable())
           && (this.endpoint == null ? that.getEndpoint() == null : this.endpoint.equals(that.getEndpoint()))
           && (this.pdpEndPoint == null ? that.getPdpEndPoint() == null : this.pdpEndPoint.equals(that.getPdpEndPoint()))
           && (this.landscapeImage == null ? that.getLandscapeImage() == null : this.landscapeImage.equals(that.getLandscapeImage()))
           && (this.channelLogo == null ? that.getChannelLogo() == null : this.channelLogo.equals(that.getChannelLogo()))
           && (Double.doubleToLongBits(this.channelLogoHeightPercentage) == Double.doubleToLongBits(that.getChannelLogoHeightPercentage()))
           && (this.channelName == null ? that.getChannelName() == null : this.channelName.equals(that.getChannelName()))
           && (this.classification.equals(that.getClassification()))
           && (this.sectionNavigation == null ? that.getSectionNavigation() == null : this.sectionNavigation.equals(that.getSectionNavigation()))
           && (this.catalogItemType == null ? that.getCatalogItemType() == null : this.catalogItemType.equals(that.getCatalogItemType()))
           && (this.season == null ? that.getSeason() == null : this.season.equals(that.getSeason()))
           && (this.episode == null ? that.getEpisode() == null : this.episode.equals(that.getEpisode()))
           && (this.ratingPercentage == null ? that.getRatingPercentage() == null : this.ratingPercentage.equals(that.getRatingPercentage()))
           && (this.filteredRatingPercentage == null ? that.getFilteredRatingPercentage() == null : this.filteredRatingPercentage.equals(that.getFilteredRatingPercentage()))
           && (this.ratingIconUrl == null ? that.getRatingIconUrl() == null : this.ratingIconUrl.equals(that.getRatingIconUrl()))
           && (this.episodeNumber == that.getEpisodeNumber())
           && (this.seasonNumber == that.getSeasonNumber())
           && (this.daysLeft == null ? that.getDaysLeft() == null : this.daysLeft.equals(that.getDaysLeft()))
           && (this.programId == null ? that.getProgramId() == null : this.programId.equals(that.getProgramId()))
           && (this.timeProgressed == null ? that.getTimeProgressed() == null : this.timeProgressed.equals(that.getTimeProgressed()))
           && (this.progress == that.getProgress())
           && (this.streamPosition == that.getStreamPosition())
           && (Double.doubleToLongBits(this.startOfCredits) == Double.doubleToLongBits(that.getStartOfCredits()))
           && (this.subtitlesAvailable == that.isSubtitlesAvailable())
           && (this.providerVariantId.equals(that.getProviderVariantId()))
           && (this.certificate == null ? that.getCertificate() == null : this.certificate.equals(that.getCertificate()))
           && (this.genre == null ? that.getGenre() == null : this.genre.equals(that.getGenre()))
           && (this.year == null ? that.getYear() == null : this.year.equals(that.getYear()))
           && (this.synopsisBrief == null ? that.getSynopsisBrief() == null : this.synopsisBrief.equals(that.getSynopsisBrief()))
           && (this.synopsisLong == null ? that.getSynopsisLong() == null : this.synopsisLong.equals(that.getSynopsisLong()))
           && (this.hdStreamFormatVod == null ? that.getHdStreamFormatVod() == null : this.hdStreamFormatVod.equals(that.getHdStreamFormatVod()))
           && (this.privacyRestrictions == null ? that.getPrivacyRestrictions() == null : this.privacyRestrictions.equals(that.getPrivacyRestrictions()))
           && (this.channelLogoStyle == null ? that.getChannelLogoStyle() == null : this.channelLogoStyle.equals(that.getChannelLogoStyle()))
           && (this.episodeTitle == null ? that.getEpisodeTitle() == null : this.episodeTitle.equals(that.getEpisodeTitle()))
           && (this.pdpEpisodeTitle == null ? that.getPdpEpisodeTitle() == null : this.pdpEpisodeTitle.equals(that.getPdpEpisodeTitle()));
    }
    // Reached for null and for objects that are not a MyTvItem.
    return false;
  }

  /**
   * Folds every property in declaration order into one int so that objects equal under equals
   * always hash the same, as hashed collections require.
   */
  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and then XORs in the next property's hash;
    // int overflow simply wraps, which keeps the result within int range.
    int h$ = 1;
    // First step: 1 times 1000003 gives 1000003, and the identifier hash is then XORed into that.
    h$ *= 1000003;
    h$ ^= identifier.hashCode();
    h$ *= 1000003;
    // A null nullable property contributes 0, which is consistent with equals treating two nulls
    // as equal.
    h$ ^= (title == null) ? 0 : title.hashCode();
    h$ *= 1000003;
    h$ ^= (playerTitleForEpisode == null) ? 0 : playerTitleForEpisode.hashCode();
    h$ *= 1000003;
    h$ ^= (episodeName == null) ? 0 : episodeName.hashCode();
    h$ *= 1000003;
    h$ ^= colorPalette.hashCode();
    h$ *= 1000003;
    // Uses the same 1231 for true and 1237 for false that Boolean.hashCode uses.
    h$ ^= isAvailable ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (endpoint == null) ? 0 : endpoint.hashCode();
    h$ *= 1000003;
    h$ ^= (pdpEndPoint == null) ? 0 : pdpEndPoint.hashCode();
    h$ *= 1000003;
    h$ ^= (landscapeImage == null) ? 0 : landscapeImage.hashCode();
    h$ *= 1000003;
    h$ ^= (channelLogo == null) ? 0 : channelLogo.hashCode();
    h$ *= 1000003;
    // Same folding as Double.hashCode: the high 32 bits of the bit pattern are XORed with the low
    // 32. For 1.0 the bits are 0x3FF0000000000000, so the result is 0x3FF00000.
    h$ ^= (int) ((Double.doubleToLongBits(channelLogoHeightPercentage) >>> 32) ^ Double.doubleToLongBits(channelLogoHeightPercentage));
    h$ *= 1000003;
    h$ ^= (channelName == null) ? 0 : channelName.hashCode();
    h$ *= 1000003;
    h$ ^= classification.hashCode();
    h$ *= 1000003;
    h$ ^= (sectionNavigation == null) ? 0 : sectionNavigation.hashCode();
    h$ *= 1000003;
    h$ ^= (catalogItemType == null) ? 0 : catalogItemType.hashCode();
    h$ *= 1000003;
    h$ ^= (season == null) ? 0 : season.hashCode();
    h$ *= 1000003;
    h$ ^= (episode == null) ? 0 : episode.hashCode();
    h$ *= 1000003;
    h$ ^= (ratingPercentage == null) ? 0 : ratingPercentage.hashCode();
    h$ *= 1000003;
    h$ ^= (filteredRatingPercentage == null) ? 0 : filteredRatingPercentage.hashCode();
    h$ *= 1000003;
    h$ ^= (ratingIconUrl == null) ? 0 : ratingIconUrl.hashCode();
    h$ *= 1000003;
    // int properties are XORed in as their own value, matching Integer.hashCode.
    h$ ^= episodeNumber;
    h$ *= 1000003;
    h$ ^= seasonNumber;
    h$ *= 1000003;
    h$ ^= (daysLeft == null) ? 0 : daysLeft.hashCode();
    h$ *= 1000003;
    h$ ^= (programId == null) ? 0 : programId.hashCode();
    h$ *= 1000003;
    h$ ^= (timeProgressed == null) ? 0 : timeProgressed.hashCode();
    h$ *= 1000003;
    h$ ^= progress;
    h$ *= 1000003;
    h$ ^= streamPosition;
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(startOfCredits) >>> 32) ^ Double.doubleToLongBits(startOfCredits));
    h$ *= 1000003;
    h$ ^= subtitlesAvailable ? 1231 : 1237;
    h$ *= 1000003;
    // Required, so its hashCode is called with no null guard.
    h$ ^= providerVariantId.hashCode();
    h$ *= 1000003;
    h$ ^= (certificate == null) ? 0 : certificate.hashCode();
    h$ *= 1000003;
    h$ ^= (genre == null) ? 0 : genre.hashCode();
    h$ *= 1000003;
    h$ ^= (year == null) ? 0 : year.hashCode();
    h$ *= 1000003;
    h$ ^= (synopsisBrief == null) ? 0 : synopsisBrief.hashCode();
    h$ *= 1000003;
    h$ ^= (synopsisLong == null) ? 0 : synopsisLong.hashCode();
    h$ *= 1000003;
    h$ ^= (hdStreamFormatVod == null) ? 0 : hdStreamFormatVod.hashCode();
    h$ *= 1000003;
    h$ ^= (privacyRestrictions == null) ? 0 : privacyRestrictions.hashCode();
    h$ *= 1000003;
    h$ ^= (channelLogoStyle == null) ? 0 : channelLogoStyle.hashCode();
    h$ *= 1000003;
    h$ ^= (episodeTitle == null) ? 0 : episodeTitle.hashCode();
    h$ *= 1000003;
    h$ ^= (pdpEpisodeTitle == null) ? 0 : pdpEpisodeTitle.hashCode();
    return h$;
  }

  /**
   * Mutable, chainable collector of property values; each setter returns this builder, and calling
   * a setter again replaces the earlier value.
   */
  static final class Builder extends MyTvItem.Builder {
    /**
     * Starts null and stays null until set; build() treats a null in a required field as a missing
     * property.
     */
    private String identifier;
    private String title;
    private String playerTitleForEpisode;
    private String episodeName;
    private ColorPalette colorPalette;
    /**
     * Boxed Boolean rather than boolean so that never set (null) can be told apart from false; the
     * same holds for the Double and Integer fields below.
     */
    private Boolean isAvailable;
    private String endpoint;
    private String pdpEndPoint;
    private String landscapeImage;
    private String channelLogo;
    private Double channelLogoHeightPercentage;
    private String channelName;
    private String classification;
    private String sectionNavigation;
    private String catalogItemType;
    private String season;
    private String episode;
    private String ratingPercentage;
    private String filteredRatingPercentage;
    private String ratingIconUrl;
    /**
     * Boxed so an unset episode number (null) is reported as missing, while an explicit 0 is
     * accepted.
     */
    private Integer episodeNumber;
    private Integer seasonNumber;
    private String daysLeft;
    private String programId;
    private String timeProgressed;
    private Integer progress;
    private Integer streamPosition;
    private Double startOfCredits;
    private Boolean subtitlesAvailable;
    private String providerVariantId;
    private String certificate;
    private String genre;
    private String year;
    private String synopsisBrief;
    private String synopsisLong;
    private HDStreamFormatVod hdStreamFormatVod;
    private ArrayList<String> privacyRestrictions;
    private String channelLogoStyle;
    private String episodeTitle;
    private String pdpEpisodeTitle;
    /**
     * Package-private, so code in other packages gets a builder only through whatever MyTvItem
     * exposes.
     */
    Builder() {
    }
    /**
     * Rejects null at once, so the error appears at the setter call rather than later in build().
     */
    @Override
    public MyTvItem.Builder setIdentifier(String identifier) {
      if (identifier == null) {
        throw new NullPointerException("Null identifier");
      }
      this.identifier = identifier;
      return this;
    }
    /**
     * Accepts null; setting null after a non-null value clears it back to null.
     */
    @Override
    public MyTvItem.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public MyTvItem.Builder setPlayerTitleForEpisode(String playerTitleForEpisode) {
      this.playerTitleForEpisode = playerTitleForEpisode;
      return this;
    }
    @Override
    public MyTvItem.Builder setEpisodeName(String episodeName) {
      this.episodeName = episodeName;
      return this;
    }
    @Override
    public MyTvItem.Builder setColorPalette(ColorPalette colorPalette) {
      if (colorPalette == null) {
        throw new NullPointerException("Null colorPalette");
      }
      this.colorPalette = colorPalette;
      return this;
    }
    /**
     * The boolean argument is autoboxed into the Boolean field, so after this call the field is
     * non-null even when available is false.
     */
    @Override
    public MyTvItem.Builder setAvailable(boolean available) {
      this.isAvailable = available;
      return this;
    }
    @Override
    public MyTvItem.Builder setEndpoint(String endpoint) {
      this.endpoint = endpoint;
      return this;
    }
    @Override
    public MyTvItem.Builder setPdpEndPoint(String pdpEndPoint) {
      this.pdpEndPoint = pdpEndPoint;
      return this;
    }
    @Override
    public MyTvItem.Builder setLandscapeImage(String landscapeImage) {
      this.landscapeImage = landscapeImage;
      return this;
    }
    @Override
    public MyTvItem.Builder setChannelLogo(String channelLogo) {
      this.channelLogo = channelLogo;
      return this;
    }
    /**
     * Autoboxes into the Double field; any double, including NaN, counts as set.
     */
    @Override
    public MyTvItem.Builder setChannelLogoHeightPercentage(double channelLogoHeightPercentage) {
      this.channelLogoHeightPercentage = channelLogoHeightPercentage;
      return this;
    }
    @Override
    public MyTvItem.Builder setChannelName(String channelName) {
      this.channelName = channelName;
      return this;
    }
    @Override
    public MyTvItem.Builder setClassification(String classification) {
      if (classification == null) {
        throw new NullPointerException("Null classification");
      }
      this.classification = classification;
      return this;
    }
    @Override
    public MyTvItem.Builder setSectionNavigation(String sectionNavigation) {
      this.sectionNavigation = sectionNavigation;
      return this;
    }
    @Override
    public MyTvItem.Builder setCatalogItemType(String catalogItemType) {
      this.catalogItemType = catalogItemType;
      return this;
    }
    @Override
    public MyTvItem.Builder setSeason(String season) {
      this.season = season;
      return this;
    }
    @Override
    public MyTvItem.Builder setEpisode(String episode) {
      this.episode = episode;
      return this;
    }
    @Override
    public MyTvItem.Builder setRatingPercentage(String ratingPercentage) {
      this.ratingPercentage = ratingPercentage;
      return this;
    }
    @Override
    public MyTvItem.Builder setFilteredRatingPercentage(String filteredRatingPercentage) {
      this.filteredRatingPercentage = filteredRatingPercentage;
      return this;
    }
    @Override
    public MyTvItem.Builder setRatingIconUrl(String ratingIconUrl) {
      this.ratingIconUrl = ratingIconUrl;
      return this;
    }
    /**
     * Autoboxes into the Integer field; 0 and negative numbers count as set.
     */
    @Override
    public MyTvItem.Builder setEpisodeNumber(int episodeNumber) {
      this.episodeNumber = episodeNumber;
      return this;
    }
    @Override
    public MyTvItem.Builder setSeasonNumber(int seasonNumber) {
      this.seasonNumber = seasonNumber;
      return this;
    }
    @Override
    public MyTvItem.Builder setDaysLeft(String daysLeft) {
      this.daysLeft = daysLeft;
      return this;
    }
    @Override
    public MyTvItem.Builder setProgramId(String programId) {
      this.programId = programId;
      return this;
    }
    @Override
    public MyTvItem.Builder setTimeProgressed(String timeProgressed) {
      this.timeProgressed = timeProgressed;
      return this;
    }
    @Override
    public MyTvItem.Builder setProgress(int progress) {
      this.progress = progress;
      return this;
    }
    @Override
    public MyTvItem.Builder setStreamPosition(int streamPosition) {
      this.streamPosition = streamPosition;
      return this;
    }
    @Override
    public MyTvItem.Builder setStartOfCredits(double startOfCredits) {
      this.startOfCredits = startOfCredits;
      return this;
    }
    @Override
    public MyTvItem.Builder setSubtitlesAvailable(boolean subtitlesAvailable) {
      this.subtitlesAvailable = subtitlesAvailable;
      return this;
    }
    /**
     * Rejects null, like the other three required object setters, identifier, colorPalette and
     * classification.
     */
    @Override
    public MyTvItem.Builder setProviderVariantId(String providerVariantId) {
      if (providerVariantId == null) {
        throw new NullPointerException("Null providerVariantId");
      }
      this.providerVariantId = providerVariantId;
      return this;
    }
    @Override
    public MyTvItem.Builder setCertificate(String certificate) {
      this.certificate = certificate;
      return this;
    }
    @Override
    public MyTvItem.Builder setGenre(String genre) {
      this.genre = genre;
      return this;
    }
    @Override
    public MyTvItem.Builder setYear(String year) {
      this.year = year;
      return this;
    }
    @Override
    public MyTvItem.Builder setSynopsisBrief(String synopsisBrief) {
      this.synopsisBrief = synopsisBrief;
      return this;
    }
    @Override
    public MyTvItem.Builder setSynopsisLong(String synopsisLong) {
      this.synopsisLong = synopsisLong;
      return this;
    }
    /**
     * Accepts null; the built item then reports null from getHdStreamFormatVod and hashes that
     * property as 0.
     */
    @Override
    public MyTvItem.Builder setHdStreamFormatVod(HDStreamFormatVod hdStreamFormatVod) {
      this.hdStreamFormatVod = hdStreamFormatVod;
      return this;
    }
    @Override
    public MyTvItem.Builder setEpisodeTitle(String episodeTitle) {
      this.episodeTitle = episodeTitle;
      return this;
    }
    @Override
    public MyTvItem.Builder setPdpEpisodeTitle(String pdpEpisodeTitle) {
      this.pdpEpisodeTitle = pdpEpisodeTitle;
      return this;
    }
    /**
     * Checks every required property, reports all missing ones in one exception, and otherwise
     * constructs the value; the builder is not reset, so build() may be called again.
     */
    @Override
    public MyTvItem build() {
      // Collects the names of every unset required property instead of stopping at the first, so
      // one failure shows the whole gap.
      String missing = "";
      // identifier is normally caught here only when setIdentifier was never called, since that
      // setter already rejects null.
      if (this.identifier == null) {
        missing += " identifier";
      }
      if (this.colorPalette == null) {
        missing += " colorPalette";
      }
      // Covers a boxed primitive: null here means setAvailable was never called, not that it was
      // set to false.
      if (this.isAvailable == null) {
        missing += " isAvailable";
      }
      if (this.channelLogoHeightPercentage == null) {
        missing += " channelLogoHeightPercentage";
      }
      if (this.classification == null) {
        missing += " classification";
      }
      if (this.episodeNumber == null) {
        missing += " episodeNumber";
      }
      if (this.seasonNumber == null) {
        missing += " seasonNumber";
      }
      if (this.progress == null) {
        missing += " progress";
      }
      if (this.streamPosition == null) {
        missing += " streamPosition";
      }
      if (this.startOfCredits == null) {
        missing += " startOfCredits";
      }
      if (this.subtitlesAvailable == null) {
        missing += " subtitlesAvailable";
      }
      if (this.providerVariantId == null) {
        missing += " providerVariantId";
      }
      // For example, if only identifier and progress were never set, missing is " identifier
      // progress" and the message reads "Missing required properties: identifier progress".
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes values in constructor order; the boxed required values are known to be non-null
      // here, so unboxing them into the primitive parameters cannot throw.
      return new AutoValue_MyTvItem(
          this.identifier,
          this.title,
          this.playerTitleForEpisode,
          this.episodeName,
          this.colorPalette,
          this.isAvailable,
          this.endpoint,
          this.pdpEndPoint,
          this.landscapeImage,
          this.channelLogo,
          this.channelLogoHeightPercentage,
          this.channelName,
          this.classification,
          this.sectionNavigation,
          this.catalogItemType,
          this.season,
          this.episode,
          this.ratingPercentage,
          this.filteredRatingPercentage,
          this.ratingIconUrl,
          this.episodeNumber,
          this.seasonNumber,
          this.daysLeft,
          this.programId,
          this.timeProgressed,
          this.progress,
          this.streamPosition,
          this.startOfCredits,
          this.subtitlesAvailable,
          this.providerVariantId,
          this.certificate,
          this.genre,
          this.year,
          this.synopsisBrief,
          this.synopsisLong,
          this.hdStreamFormatVod,
          this.privacyRestrictions,
          this.channelLogoStyle,
          this.episodeTitle,
          this.pdpEpisodeTitle);
    }
  }

}
