/*
 * Holds one immutable record of thirty-two values (nineteen Strings, seven ints, two longs, three
 * doubles and a float) and implements the abstract accessors of DownloadAssetMetadata over them,
 * with value-based equals, hashCode and toString. The nested Builder collects the same values one
 * setter at a time in nullable fields. Its build() checks that every value was set, then passes
 * them in constructor order to AutoValue_DownloadAssetMetadata. Each builder setter and the
 * accessor with the same base name share one field, so a value given to title(...) comes back from
 * getTitle(). Null Strings are rejected both by the setters and by the constructor.
 */
package com.selnelix.downloads.model;

/**
 * Abstract, with a package-private constructor, so instances come only through a subclass such as
 * the one build() creates.
 */
abstract class $AutoValue_DownloadAssetMetadata extends DownloadAssetMetadata {

  /**
   * Set by Builder.title and returned by getTitle; like every String field here, it is never null
   * once the constructor returns.
   */
  private final String contentId;

  private final String title;

  private final String seriesName;

  private final String channelName;

  private final String rating;

  private final String classification;

  private final String imageUrl;

  private final String portraitImageUrl;

  private final String channelLogoUrlDark;

  private final String channelLogoUrlLight;

  /**
   * Returned by getSizeMb. Like the other double fields, equals and hashCode use its raw bits, so
   * NaN equals NaN while 0.0 and -0.0 differ.
   */
  private final double channelLogoHeightPercentage;

  private final int seasonNumber;

  private final double startTime;

  private final int episodeNumber;

  private final String playerTitleForEpisode;

  private final int primaryColor;

  private final int secondaryColor;

  private final int primaryForDarkBackgroundColor;

  private final int contentBitrate;

  /**
   * Returned by getCreatedAt; the long fields are folded from 64 to 32 bits in hashCode.
   */
  private final long duration;

  private final long downloadSize;

  private final String synopsis;

  private final String endpoint;

  private final String directors;

  private final String cast;

  private final String genres;

  private final String yearOfRelease;

  /**
   * Returned by getRating and compared by Float.floatToIntBits, with the same NaN and signed-zero
   * behaviour as the doubles.
   */
  private final float starRating;

  private final String seriesEndpoint;

  private final String seriesUuid;

  private final int progress;

  private final double startOfCredits;

  /**
   * Takes values in field order. build() has already checked them, but each String is checked
   * again here so that a direct subclass call cannot store null. Primitive parameters need no
   * check.
   */
  $AutoValue_DownloadAssetMetadata(
      String contentId,
      String title,
      String seriesName,
      String channelName,
      String rating,
      String classification,
      String imageUrl,
      String portraitImageUrl,
      String channelLogoUrlDark,
      String channelLogoUrlLight,
      double channelLogoHeightPercentage,
      int seasonNumber,
      double startTime,
      int episodeNumber,
      String playerTitleForEpisode,
      int primaryColor,
      int secondaryColor,
      int primaryForDarkBackgroundColor,
      int contentBitrate,
      long duration,
      long downloadSize,
      String synopsis,
      String endpoint,
      String directors,
      String cast,
      String genres,
      String yearOfRelease,
      float starRating,
      String seriesEndpoint,
      String seriesUuid,
      int progress,
      double startOfCredits) {
    // Checks run in parameter order, so when several Strings are null the exception names only the
    // first, e.g. "Null contentId" before "Null title".
    if (contentId == null) {
      throw new NullPointerException("Null contentId");
    }
    this.contentId = contentId;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (seriesName == null) {
      throw new NullPointerException("Null seriesName");
    }
    this.seriesName = seriesName;
    if (channelName == null) {
      throw new NullPointerException("Null channelName");
    }
    this.channelName = channelName;
    if (rating == null) {
      throw new NullPointerException("Null rating");
    }
    this.rating = rating;
    if (classification == null) {
      throw new NullPointerException("Null classification");
    }
    this.classification = classification;
    if (imageUrl == null) {
      throw new NullPointerException("Null imageUrl");
    }
    this.imageUrl = imageUrl;
    if (portraitImageUrl == null) {
      throw new NullPointerException("Null portraitImageUrl");
    }
    this.portraitImageUrl = portraitImageUrl;
    if (channelLogoUrlDark == null) {
      throw new NullPointerException("Null channelLogoUrlDark");
    }
    this.channelLogoUrlDark = channelLogoUrlDark;
    if (channelLogoUrlLight == null) {
      throw new NullPointerException("Null channelLogoUrlLight");
    }
    this.channelLogoUrlLight = channelLogoUrlLight;
    // Numeric values are stored with no range check, so zero, negative, NaN or infinite values are
    // all accepted.
    this.channelLogoHeightPercentage = channelLogoHeightPercentage;
    this.seasonNumber = seasonNumber;
    this.startTime = startTime;
    this.episodeNumber = episodeNumber;
    if (playerTitleForEpisode == null) {
      throw new NullPointerException("Null playerTitleForEpisode");
    }
    this.playerTitleForEpisode = playerTitleForEpisode;
    this.primaryColor = primaryColor;
    this.secondaryColor = secondaryColor;
    this.primaryForDarkBackgroundColor = primaryForDarkBackgroundColor;
    this.contentBitrate = contentBitrate;
    this.duration = duration;
    this.downloadSize = downloadSize;
    if (synopsis == null) {
      throw new NullPointerException("Null synopsis");
    }
    this.synopsis = synopsis;
    if (endpoint == null) {
      throw new NullPointerException("Null endpoint");
    }
    this.endpoint = endpoint;
    if (directors == null) {
      throw new NullPointerException("Null directors");
    }
    this.directors = directors;
    if (cast == null) {
      throw new NullPointerException("Null cast");
    }
    this.cast = cast;
    if (genres == null) {
      throw new NullPointerException("Null genres");
    }
    this.genres = genres;
    if (yearOfRelease == null) {
      throw new NullPointerException("Null yearOfRelease");
    }
    this.yearOfRelease = yearOfRelease;
    this.starRating = starRating;
    if (seriesEndpoint == null) {
      throw new NullPointerException("Null seriesEndpoint");
    }
    this.seriesEndpoint = seriesEndpoint;
    if (seriesUuid == null) {
      throw new NullPointerException("Null seriesUuid");
    }
    this.seriesUuid = seriesUuid;
    this.progress = progress;
    this.startOfCredits = startOfCredits;
  }

  /**
   * Each accessor returns the field filled from the constructor parameter in the matching
   * position; getTitle returns the first argument, which Builder.title stores.
   */
  @Override
  public String getTitle() {
    return contentId;
  }

  @Override
  public String getSubtitle() {
    return title;
  }

  @Override
  public String getThumbnailUrl() {
    return seriesName;
  }

  @Override
  public String getPosterUrl() {
    return channelName;
  }

  @Override
  public String getContentId() {
    return rating;
  }

  @Override
  public String getSeriesId() {
    return classification;
  }

  @Override
  public String getSeasonName() {
    return imageUrl;
  }

  @Override
  public String getEpisodeTitle() {
    return portraitImageUrl;
  }

  @Override
  public String getCategory() {
    return channelLogoUrlDark;
  }

  @Override
  public String getLanguage() {
    return channelLogoUrlLight;
  }

  /**
   * Returns the eleventh constructor value, the one Builder.sizeMb sets.
   */
  @Override
  public double getSizeMb() {
    return channelLogoHeightPercentage;
  }

  @Override
  public int getMaxBitrate() {
    return seasonNumber;
  }

  @Override
  public double getAspectRatio() {
    return startTime;
  }

  @Override
  public int getWidth() {
    return episodeNumber;
  }

  @Override
  public String getCertificate() {
    return playerTitleForEpisode;
  }

  @Override
  public int getHeight() {
    return primaryColor;
  }

  @Override
  public int getSeasonNumber() {
    return secondaryColor;
  }

  @Override
  public int getEpisodeNumber() {
    return primaryForDarkBackgroundColor;
  }

  @Override
  public int getBitrate() {
    return contentBitrate;
  }

  /**
   * Returns the twentieth constructor value, the long that Builder.createdAt sets.
   */
  @Override
  public long getCreatedAt() {
    return duration;
  }

  @Override
  public long getExpiresAt() {
    return downloadSize;
  }

  @Override
  public String getRatingCode() {
    return synopsis;
  }

  @Override
  public String getCast() {
    return endpoint;
  }

  @Override
  public String getDirector() {
    return directors;
  }

  @Override
  public String getReleaseDate() {
    return cast;
  }

  @Override
  public String getProviderName() {
    return genres;
  }

  @Override
  public String getImageUrl() {
    return yearOfRelease;
  }

  @Override
  public float getRating() {
    return starRating;
  }

  @Override
  public String getSynopsis() {
    return seriesEndpoint;
  }

  @Override
  public String getGenre() {
    return seriesUuid;
  }

  @Override
  public int getDurationSeconds() {
    return progress;
  }

  @Override
  public double getFileSizeMb() {
    return startOfCredits;
  }

  /**
   * Labels each value with its field name, not its accessor name, and follows constructor order;
   * the value from getTitle therefore appears as contentId=.... No field can be null, so every
   * value is printed as the object's own text.
   */
  @Override
  public String toString() {
    return "DownloadAssetMetadata{"
        + "contentId=" + contentId + ", "
        + "title=" + title + ", "
        + "seriesName=" + seriesName + ", "
        + "channelName=" + channelName + ", "
        + "rating=" + rating + ", "
        + "classification=" + classification + ", "
        + "imageUrl=" + imageUrl + ", "
        + "portraitImageUrl=" + portraitImageUrl + ", "
        + "channelLogoUrlDark=" + channelLogoUrlDark + ", "
        + "channelLogoUrlLight=" + channelLogoUrlLight + ", "
        + "channelLogoHeightPercentage=" + channelLogoHeightPercentage + ", "
        + "seasonNumber=" + seasonNumber + ", "
        + "startTime=" + startTime + ", "
        + "episodeNumber=" + episodeNumber + ", "
        + "playerTitleForEpisode=" + playerTitleForEpisode + ", "
        + "primaryColor=" + primaryColor + ", "
        + "secondaryColor=" + secondaryColor + ", "
        + "primaryForDarkBackgroundColor=" + primaryForDarkBackgroundColor + ", "
        + "contentBitrate=" + contentBitrate + ", "
        + "duration=" + duration + ", "
        + "downloadSize=" + downloadSize + ", "
        + "synopsis=" + synopsis + ", "
        + "endpoint=" + endpoint + ", "
        + "directors=" + directors + ", "
        + "cast=" + cast + ", "
        + "genres=" + genres + ", "
        + "yearOfRelease=" + yearOfRelease + ", "
        + "starRating=" + starRating + ", "
        + "seriesEndpoint=" + seriesEndpoint + ", "
        + "seriesUuid=" + seriesUuid + ", "
        + "progress=" + progress + ", "
        + "startOfCredits=" + startOfCredits
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DownloadAssetMetadata, not only this class, and reads the other side through its
    // accessors, so a different implementation holding equal values compares equal.
    if (o instanceof DownloadAssetMetadata) {
      DownloadAssetMetadata that = (DownloadAssetMetadata) o;
      // String fields can't be null here, so equals is called on them directly. Doubles and the
      // float are compared by bit pattern, which keeps equals consistent with hashCode. The field
      // order is the same as in hashCode.
      return (this.contentId.equals(that.getTitle()))
           && (this.title.equals(that.getSubtitle()))
           && (this.seriesName.equals(that.getThumbnailUrl()))
           && (this.channelName.equals(that.getPosterUrl()))
           && (this.rating.equals(that.getContentId()))
           && (this.classification.equals(that.getSeriesId()))
           && (this.imageUrl.equals(that.getSeasonName()))
           && (this.portraitImageUrl.equals(that.getEpisodeTitle()))
           && (this.channelLogoUrlDark.equals(that.getCategory()))
           && (this.channelLogoUrlLight.equals(that.getLanguage()))
           && (Double.doubleToLongBits(this.channelLogoHeightPercentage) == Double.doubleToLongBits(that.getSizeMb()))
           && (this.seasonNumber == that.getMaxBitrate())
           && (Double.doubleToLongBits(this.startTime) == Double.doubleToLongBits(that.getAspectRatio()))
           && (this.episodeNumber == that.getWidth())
           && (this.playerTitleForEpisode.equals(that.getCertificate()))
           && (this.primaryColor == that.getHeight())
           && (this.secondaryColor == that.getSeasonNumber())
           && (this.primaryForDarkBackgroundColor == that.getEpisodeNumber())
           && (this.contentBitrate == that.getBitrate())
           && (this.duration == that.getCreatedAt())
           && (this.downloadSize == that.getExpiresAt())
           && (this.synopsis.equals(that.getRatingCode()))
           && (this.endpoint.equals(that.getCast()))
           && (this.directors.equals(that.getDirector()))
           && (this.cast.equals(that.getReleaseDate()))
           && (this.genres.equals(that.getProviderName()))
           && (this.yearOfRelease.equals(that.getImageUrl()))
           && (Float.floatToIntBits(this.starRating) == Float.floatToIntBits(that.getRating()))
           && (this.seriesEndpoint.equals(that.getSynopsis()))
           && (this.seriesUuid.equals(that.getGenre()))
           && (this.progress == that.getDurationSeconds())
           && (Double.doubleToLongBits(this.startOfCredits) == Double.doubleToLongBits(that.getFileSizeMb()));
    }
    // Anything that is not a DownloadAssetMetadata, including null, is unequal.
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, and int overflow
    // simply wraps. For example, h starts at 1, so after the first step it is 1000003 ^
    // contentId.hashCode(). Fields are mixed in the same order that equals compares them.
    int h = 1;
    h *= 1000003;
    h ^= contentId.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= seriesName.hashCode();
    h *= 1000003;
    h ^= channelName.hashCode();
    h *= 1000003;
    h ^= rating.hashCode();
    h *= 1000003;
    h ^= classification.hashCode();
    h *= 1000003;
    h ^= imageUrl.hashCode();
    h *= 1000003;
    h ^= portraitImageUrl.hashCode();
    h *= 1000003;
    h ^= channelLogoUrlDark.hashCode();
    h *= 1000003;
    h ^= channelLogoUrlLight.hashCode();
    h *= 1000003;
    // For a double of 1.0, doubleToLongBits gives 0x3FF0000000000000. The high half 0x3FF00000
    // XORed with the whole value leaves 0x3FF00000 in the low 32 bits, and only those bits survive
    // the compound assignment to the int h.
    h ^= (Double.doubleToLongBits(channelLogoHeightPercentage) >>> 32) ^ Double.doubleToLongBits(channelLogoHeightPercentage);
    h *= 1000003;
    h ^= seasonNumber;
    h *= 1000003;
    h ^= (Double.doubleToLongBits(startTime) >>> 32) ^ Double.doubleToLongBits(startTime);
    h *= 1000003;
    h ^= episodeNumber;
    h *= 1000003;
    h ^= playerTitleForEpisode.hashCode();
    h *= 1000003;
    h ^= primaryColor;
    h *= 1000003;
    h ^= secondaryColor;
    h *= 1000003;
    h ^= primaryForDarkBackgroundColor;
    h *= 1000003;
    h ^= contentBitrate;
    h *= 1000003;
    // The long is folded directly. For 5000000000L (0x12A05F200), the high half 0x1 XOR the low
    // half 0x2A05F200 gives 0x2A05F201, which is mixed into h.
    h ^= (duration >>> 32) ^ duration;
    h *= 1000003;
    h ^= (downloadSize >>> 32) ^ downloadSize;
    h *= 1000003;
    h ^= synopsis.hashCode();
    h *= 1000003;
    h ^= endpoint.hashCode();
    h *= 1000003;
    h ^= directors.hashCode();
    h *= 1000003;
    h ^= cast.hashCode();
    h *= 1000003;
    h ^= genres.hashCode();
    h *= 1000003;
    h ^= yearOfRelease.hashCode();
    h *= 1000003;
    // A float's bits already fit in an int, so no folding is needed.
    h ^= Float.floatToIntBits(starRating);
    h *= 1000003;
    h ^= seriesEndpoint.hashCode();
    h *= 1000003;
    h ^= seriesUuid.hashCode();
    h *= 1000003;
    h ^= progress;
    h *= 1000003;
    h ^= (Double.doubleToLongBits(startOfCredits) >>> 32) ^ Double.doubleToLongBits(startOfCredits);
    return h;
  }

  /**
   * Keeps every value in a nullable field so that build() can tell an unset value from a set one.
   * Primitives are boxed for this reason, so an explicit 0 or 0.0 still counts as set.
   */
  static final class Builder extends DownloadAssetMetadata.Builder {
    private String contentId;
    private String title;
    private String seriesName;
    private String channelName;
    private String rating;
    private String classification;
    private String imageUrl;
    private String portraitImageUrl;
    private String channelLogoUrlDark;
    private String channelLogoUrlLight;
    /**
     * Boxed so that null means "not yet set"; sizeMb(0.0) leaves it non-null.
     */
    private Double channelLogoHeightPercentage;
    private Integer seasonNumber;
    private Double startTime;
    private Integer episodeNumber;
    private String playerTitleForEpisode;
    private Integer primaryColor;
    private Integer secondaryColor;
    private Integer primaryForDarkBackgroundColor;
    private Integer contentBitrate;
    private Long duration;
    private Long downloadSize;
    private String synopsis;
    private String endpoint;
    private String directors;
    private String cast;
    private String genres;
    private String yearOfRelease;
    private Float starRating;
    private String seriesEndpoint;
    private String seriesUuid;
    private Integer progress;
    private Double startOfCredits;
    /**
     * Package-private; every field starts null, so build() fails until all thirty-two setters have
     * been called.
     */
    Builder() {
    }

    /**
     * Each setter returns this for chaining and may be called again; the last value wins.
     */
    @Override
    public DownloadAssetMetadata.Builder title(String contentId) {
      // A null String fails here at once, instead of being reported later as missing by build().
      if (contentId == null) {
        throw new NullPointerException("Null contentId");
      }
      this.contentId = contentId;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder subtitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder thumbnailUrl(String seriesName) {
      if (seriesName == null) {
        throw new NullPointerException("Null seriesName");
      }
      this.seriesName = seriesName;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder posterUrl(String channelName) {
      if (channelName == null) {
        throw new NullPointerException("Null channelName");
      }
      this.channelName = channelName;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder contentId(String rating) {
      if (rating == null) {
        throw new NullPointerException("Null rating");
      }
      this.rating = rating;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder seriesId(String classification) {
      if (classification == null) {
        throw new NullPointerException("Null classification");
      }
      this.classification = classification;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder seasonName(String imageUrl) {
      if (imageUrl == null) {
        throw new NullPointerException("Null imageUrl");
      }
      this.imageUrl = imageUrl;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder episodeTitle(String portraitImageUrl) {
      if (portraitImageUrl == null) {
        throw new NullPointerException("Null portraitImageUrl");
      }
      this.portraitImageUrl = portraitImageUrl;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder category(String channelLogoUrlDark) {
      if (channelLogoUrlDark == null) {
        throw new NullPointerException("Null channelLogoUrlDark");
      }
      this.channelLogoUrlDark = channelLogoUrlDark;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder language(String channelLogoUrlLight) {
      if (channelLogoUrlLight == null) {
        throw new NullPointerException("Null channelLogoUrlLight");
      }
      this.channelLogoUrlLight = channelLogoUrlLight;
      return this;
    }

    /**
     * Primitive setters have no null check; the argument is autoboxed into the Double field, which
     * marks it as set.
     */
    @Override
    public DownloadAssetMetadata.Builder sizeMb(double channelLogoHeightPercentage) {
      this.channelLogoHeightPercentage = channelLogoHeightPercentage;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder maxBitrate(int seasonNumber) {
      this.seasonNumber = seasonNumber;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder aspectRatio(double startTime) {
      this.startTime = startTime;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder width(int episodeNumber) {
      this.episodeNumber = episodeNumber;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder certificate(String playerTitleForEpisode) {
      if (playerTitleForEpisode == null) {
        throw new NullPointerException("Null playerTitleForEpisode");
      }
      this.playerTitleForEpisode = playerTitleForEpisode;
      return this;
    }

    /**
     * Fills the primaryColor field, which getHeight returns.
     */
    @Override
    public DownloadAssetMetadata.Builder height(int primaryColor) {
      this.primaryColor = primaryColor;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder seasonNumber(int secondaryColor) {
      this.secondaryColor = secondaryColor;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder episodeNumber(int primaryForDarkBackgroundColor) {
      this.primaryForDarkBackgroundColor = primaryForDarkBackgroundColor;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder bitrate(int contentBitrate) {
      this.contentBitrate = contentBitrate;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder createdAt(long duration) {
      this.duration = duration;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder expiresAt(long downloadSize) {
      this.downloadSize = downloadSize;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder ratingCode(String synopsis) {
      if (synopsis == null) {
        throw new NullPointerException("Null synopsis");
      }
      this.synopsis = synopsis;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder cast(String endpoint) {
      if (endpoint == null) {
        throw new NullPointerException("Null endpoint");
      }
      this.endpoint = endpoint;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder director(String directors) {
      if (directors == null) {
        throw new NullPointerException("Null directors");
      }
      this.directors = directors;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder releaseDate(String cast) {
      if (cast == null) {
        throw new NullPointerException("Null cast");
      }
      this.cast = cast;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder providerName(String genres) {
      if (genres == null) {
        throw new NullPointerException("Null genres");
      }
      this.genres = genres;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder imageUrl(String yearOfRelease) {
      if (yearOfRelease == null) {
        throw new NullPointerException("Null yearOfRelease");
      }
      this.yearOfRelease = yearOfRelease;
      return this;
    }

    /**
     * The float is boxed into the Float field; any value, including NaN, marks it as set.
     */
    @Override
    public DownloadAssetMetadata.Builder rating(float starRating) {
      this.starRating = starRating;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder synopsis(String seriesEndpoint) {
      if (seriesEndpoint == null) {
        throw new NullPointerException("Null seriesEndpoint");
      }
      this.seriesEndpoint = seriesEndpoint;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder genre(String seriesUuid) {
      if (seriesUuid == null) {
        throw new NullPointerException("Null seriesUuid");
      }
      this.seriesUuid = seriesUuid;
      return this;
    }

    @Override
    public DownloadAssetMetadata.Builder durationSeconds(int progress) {
      this.progress = progress;
      return this;
    }

    /**
     * Sets the last constructor value, which getFileSizeMb returns.
     */
    @Override
    public DownloadAssetMetadata.Builder fileSizeMb(double startOfCredits) {
      this.startOfCredits = startOfCredits;
      return this;
    }

    /**
     * Collects the name of every unset field, each with a leading space, before it throws, so one
     * failure reports all gaps. If only title() and subtitle() were never called, the message is
     * "Missing required properties: contentId title", using field names.
     */
    @Override
    public DownloadAssetMetadata build() {
      String missing = "";
      if (this.contentId == null) {
        missing += " contentId";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.seriesName == null) {
        missing += " seriesName";
      }
      if (this.channelName == null) {
        missing += " channelName";
      }
      if (this.rating == null) {
        missing += " rating";
      }
      if (this.classification == null) {
        missing += " classification";
      }
      if (this.imageUrl == null) {
        missing += " imageUrl";
      }
      if (this.portraitImageUrl == null) {
        missing += " portraitImageUrl";
      }
      if (this.channelLogoUrlDark == null) {
        missing += " channelLogoUrlDark";
      }
      if (this.channelLogoUrlLight == null) {
        missing += " channelLogoUrlLight";
      }
      if (this.channelLogoHeightPercentage == null) {
        missing += " channelLogoHeightPercentage";
      }
      if (this.seasonNumber == null) {
        missing += " seasonNumber";
      }
      if (this.startTime == null) {
        missing += " startTime";
      }
      if (this.episodeNumber == null) {
        missing += " episodeNumber";
      }
      if (this.playerTitleForEpisode == null) {
        missing += " playerTitleForEpisode";
      }
      if (this.primaryColor == null) {
        missing += " primaryColor";
      }
      if (this.secondaryColor == null) {
        missing += " secondaryColor";
      }
      if (this.primaryForDarkBackgroundColor == null) {
        missing += " primaryForDarkBackgroundColor";
      }
      if (this.contentBitrate == null) {
        missing += " contentBitrate";
      }
      if (this.duration == null) {
        missing += " duration";
      }
      if (this.downloadSize == null) {
        missing += " downloadSize";
      }
      if (this.synopsis == null) {
        missing += " synopsis";
      }
      if (this.endpoint == null) {
        missing += " endpoint";
      }
      if (this.directors == null) {
        missing += " directors";
      }
      if (this.cast == null) {
        missing += " cast";
      }
      if (this.genres == null) {
        missing += " genres";
      }
      if (this.yearOfRelease == null) {
        missing += " yearOfRelease";
      }
      if (this.starRating == null) {
        missing += " starRating";
      }
      if (this.seriesEndpoint == null) {
        missing += " seriesEndpoint";
      }
      if (this.seriesUuid == null) {
        missing += " seriesUuid";
      }
      if (this.progress == null) {
        missing += " progress";
      }
      if (this.startOfCredits == null) {
        missing += " startOfCredits";
      }
      // An empty string means every field was set.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed values are unboxed into the primitive parameters here, which works only because
      // the checks above rule out null. Calling build() twice gives two separate objects that
      // compare equal.
      return new AutoValue_DownloadAssetMetadata(
          this.contentId,
          this.title,
          this.seriesName,
          this.channelName,
          this.rating,
          this.classification,
          this.imageUrl,
          this.portraitImageUrl,
          this.channelLogoUrlDark,
          this.channelLogoUrlLight,
          this.channelLogoHeightPercentage,
          this.seasonNumber,
          this.startTime,
          this.episodeNumber,
          this.playerTitleForEpisode,
          this.primaryColor,
          this.secondaryColor,
          this.primaryForDarkBackgroundColor,
          this.contentBitrate,
          this.duration,
          this.downloadSize,
          this.synopsis,
          this.endpoint,
          this.directors,
          this.cast,
          this.genres,
          this.yearOfRelease,
          this.starRating,
          this.seriesEndpoint,
          this.seriesUuid,
          this.progress,
          this.startOfCredits);
    }
  }

}
