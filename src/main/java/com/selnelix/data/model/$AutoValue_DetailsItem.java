/*
 * Holds one immutable title-details record: nineteen properties fixed at construction and returned
 * unchanged by getters, with equals, hashCode and toString computed over all of them. The nested
 * builder gathers properties through chained setters. Its build either throws with the names of
 * every required property still unset, or passes all values to the AutoValue_DetailsItem
 * constructor. Build requires eighteen properties, and the sixteen required references are also
 * null-checked in their setters and in the constructor. privacyRestrictions alone is optional and
 * may stay null, which is why equals and hashCode guard only that field. The constructor's
 * parameter order and build's argument order must stay identical: many adjacent parameters are
 * Strings, so a swap would still compile.
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;

import java.util.ArrayList;

/**
 * Being abstract, it is instantiated only through a subclass; build creates AutoValue_DetailsItem
 * with arguments in this constructor's order.
 */
abstract class $AutoValue_DetailsItem extends DetailsItem {

  private final String title;

  private final String endpoint;

  private final String catalogType;

  private final String sectionType;

  private final String classification;

  private final String synopsis;

  private final String channelLogoUrlDark;

  private final String channelLogoUrlLight;

  private final String portraitImageUrl;

  private final String certificate;

  private final String seasonsAsString;

  private final String episodesAsString;

  private final int seasonNumber;

  private final int episodeNumber;

  private final String identifier;

  private final String landscapeImageUrl;

  private final ColorPalette colorPalette;

  private final String seriesUuid;

  /**
   * The only field that may be null: no constructor, setter or build check applies to it, so an
   * item built without calling setPrivacyRestrictions holds null here.
   */
  private final ArrayList<String> privacyRestrictions;

  /**
   * Reference arguments are checked in parameter order, and the first null one throws a
   * NullPointerException naming it. Because the whole constructor fails, no partly filled instance
   * is returned. The compiler cannot catch two String arguments swapped by a caller.
   */
  $AutoValue_DetailsItem(
      String title,
      String endpoint,
      String catalogType,
      String sectionType,
      String classification,
      String synopsis,
      String channelLogoUrlDark,
      String channelLogoUrlLight,
      String portraitImageUrl,
      String certificate,
      String seasonsAsString,
      String episodesAsString,
      int seasonNumber,
      int episodeNumber,
      String identifier,
      String landscapeImageUrl,
      ColorPalette colorPalette,
      String seriesUuid,
      ArrayList<String> privacyRestrictions) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (endpoint == null) {
      throw new NullPointerException("Null endpoint");
    }
    this.endpoint = endpoint;
    if (catalogType == null) {
      throw new NullPointerException("Null catalogType");
    }
    this.catalogType = catalogType;
    if (sectionType == null) {
      throw new NullPointerException("Null sectionType");
    }
    this.sectionType = sectionType;
    if (classification == null) {
      throw new NullPointerException("Null classification");
    }
    this.classification = classification;
    if (synopsis == null) {
      throw new NullPointerException("Null synopsis");
    }
    this.synopsis = synopsis;
    if (channelLogoUrlDark == null) {
      throw new NullPointerException("Null channelLogoUrlDark");
    }
    this.channelLogoUrlDark = channelLogoUrlDark;
    if (channelLogoUrlLight == null) {
      throw new NullPointerException("Null channelLogoUrlLight");
    }
    this.channelLogoUrlLight = channelLogoUrlLight;
    if (portraitImageUrl == null) {
      throw new NullPointerException("Null portraitImageUrl");
    }
    this.portraitImageUrl = portraitImageUrl;
    if (certificate == null) {
      throw new NullPointerException("Null certificate");
    }
    this.certificate = certificate;
    if (seasonsAsString == null) {
      throw new NullPointerException("Null seasonsAsString");
    }
    this.seasonsAsString = seasonsAsString;
    if (episodesAsString == null) {
      throw new NullPointerException("Null episodesAsString");
    }
    this.episodesAsString = episodesAsString;
    // seasonNumber and episodeNumber are primitives and need no null check; any int, including
    // zero or a negative value, is stored unchanged.
    this.seasonNumber = seasonNumber;
    this.episodeNumber = episodeNumber;
    if (identifier == null) {
      throw new NullPointerException("Null identifier");
    }
    this.identifier = identifier;
    if (landscapeImageUrl == null) {
      throw new NullPointerException("Null landscapeImageUrl");
    }
    this.landscapeImageUrl = landscapeImageUrl;
    if (colorPalette == null) {
      throw new NullPointerException("Null colorPalette");
    }
    this.colorPalette = colorPalette;
    if (seriesUuid == null) {
      throw new NullPointerException("Null seriesUuid");
    }
    this.seriesUuid = seriesUuid;
    // Stores the list reference that was passed in, with no null check; equals and hashCode read
    // its current contents on each call.
    this.privacyRestrictions = privacyRestrictions;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getEndpoint() {
    return endpoint;
  }

  @Override
  public String getCatalogType() {
    return catalogType;
  }

  @Override
  public String getSectionType() {
    return sectionType;
  }

  @Override
  public String getClassification() {
    return classification;
  }

  @Override
  public String getSynopsis() {
    return synopsis;
  }

  @Override
  public String getChannelLogoUrlDark() {
    return channelLogoUrlDark;
  }

  @Override
  public String getChannelLogoUrlLight() {
    return channelLogoUrlLight;
  }

  @Override
  public String getPortraitImageUrl() {
    return portraitImageUrl;
  }

  @Override
  public String getCertificate() {
    return certificate;
  }

  @Override
  public String getSeasonsAsString() {
    return seasonsAsString;
  }

  @Override
  public String getEpisodesAsString() {
    return episodesAsString;
  }

  @Override
  public int getSeasonNumber() {
    return seasonNumber;
  }

  @Override
  public int getEpisodeNumber() {
    return episodeNumber;
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

  @Override
  public String getLandscapeImageUrl() {
    return landscapeImageUrl;
  }

  @Override
  public ColorPalette getColorPalette() {
    return colorPalette;
  }

  @Override
  public String getSeriesUuid() {
    return seriesUuid;
  }

  /**
   * Returns the stored list itself, or null when none was supplied, so callers must handle null.
   */
  @Override
  public ArrayList<String> getPrivacyRestrictions() {
    return privacyRestrictions;
  }

  /**
   * Fields are joined by string concatenation; a null privacyRestrictions prints as the text null,
   * and a list prints through its own toString.
   */
  @Override
  public String toString() {
    return "DetailsItem{"
        + "title=" + title + ", "
        + "endpoint=" + endpoint + ", "
        + "catalogType=" + catalogType + ", "
        + "sectionType=" + sectionType + ", "
        + "classification=" + classification + ", "
        + "synopsis=" + synopsis + ", "
        + "channelLogoUrlDark=" + channelLogoUrlDark + ", "
        + "channelLogoUrlLight=" + channelLogoUrlLight + ", "
        + "portraitImageUrl=" + portraitImageUrl + ", "
        + "certificate=" + certificate + ", "
        + "seasonsAsString=" + seasonsAsString + ", "
        + "episodesAsString=" + episodesAsString + ", "
        + "seasonNumber=" + seasonNumber + ", "
        + "episodeNumber=" + episodeNumber + ", "
        + "identifier=" + identifier + ", "
        + "landscapeImageUrl=" + landscapeImageUrl + ", "
        + "colorPalette=" + colorPalette + ", "
        + "seriesUuid=" + seriesUuid + ", "
        + "privacyRestrictions=" + privacyRestrictions
        + "}";
  }

  /**
   * Accepts any DetailsItem, compares through the other object's getters, and stops at the first
   * difference. Required fields are compared without null guards because the constructor
   * guarantees them non-null on this side. privacyRestrictions counts as equal only when both
   * sides are null or the two lists are equal element by element.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DetailsItem) {
      DetailsItem that = (DetailsItem) o;
      return (this.title.equals(that.getTitle()))
           && (this.endpoint.equals(that.getEndpoint()))
           && (this.catalogType.equals(that.getCatalogType()))
           && (this.sectionType.equals(that.getSectionType()))
           && (this.classification.equals(that.getClassification()))
           && (this.synopsis.equals(that.getSynopsis()))
           && (this.channelLogoUrlDark.equals(that.getChannelLogoUrlDark()))
           && (this.channelLogoUrlLight.equals(that.getChannelLogoUrlLight()))
           && (this.portraitImageUrl.equals(that.getPortraitImageUrl()))
           && (this.certificate.equals(that.getCertificate()))
           && (this.seasonsAsString.equals(that.getSeasonsAsString()))
           && (this.episodesAsString.equals(that.getEpisodesAsString()))
           && (this.seasonNumber == that.getSeasonNumber())
           && (this.episodeNumber == that.getEpisodeNumber())
           && (this.identifier.equals(that.getIdentifier()))
           && (this.landscapeImageUrl.equals(that.getLandscapeImageUrl()))
           && (this.colorPalette.equals(that.getColorPalette()))
           && (this.seriesUuid.equals(that.getSeriesUuid()))
           && (this.privacyRestrictions == null ? that.getPrivacyRestrictions() == null : this.privacyRestrictions.equals(that.getPrivacyRestrictions()));
    }
    return false;
  }

  /**
   * Mixes each field into h in declaration order, multiplying by 1000003 before each XOR, so the
   * same values in a different field order give a different hash. The field list must match the
   * one in equals for equal items to hash alike. Ints are XOR-ed in directly; for example, a
   * seasonNumber of 2 changes only the second-lowest bit of h at that step.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= endpoint.hashCode();
    h *= 1000003;
    h ^= catalogType.hashCode();
    h *= 1000003;
    h ^= sectionType.hashCode();
    h *= 1000003;
    h ^= classification.hashCode();
    h *= 1000003;
    h ^= synopsis.hashCode();
    h *= 1000003;
    h ^= channelLogoUrlDark.hashCode();
    h *= 1000003;
    h ^= channelLogoUrlLight.hashCode();
    h *= 1000003;
    h ^= portraitImageUrl.hashCode();
    h *= 1000003;
    h ^= certificate.hashCode();
    h *= 1000003;
    h ^= seasonsAsString.hashCode();
    h *= 1000003;
    h ^= episodesAsString.hashCode();
    h *= 1000003;
    h ^= seasonNumber;
    h *= 1000003;
    h ^= episodeNumber;
    h *= 1000003;
    h ^= identifier.hashCode();
    h *= 1000003;
    h ^= landscapeImageUrl.hashCode();
    h *= 1000003;
    h ^= colorPalette.hashCode();
    h *= 1000003;
    h ^= seriesUuid.hashCode();
    h *= 1000003;
    // A null list contributes 0, consistent with equals treating two null lists as equal. An empty
    // list contributes 1 under the List hashCode contract, so null and empty hash differently, and
    // equals also treats them as unequal.
    h ^= (privacyRestrictions == null) ? 0 : this.privacyRestrictions.hashCode();
    return h;
  }

  /**
   * Every field starts null, and null means not set yet. That is why seasonNumber and
   * episodeNumber are Integer here although they are int everywhere else.
   */
  static final class DetailsItemBuilder extends DetailsItem.DetailsItemBuilder {
    private String title;
    private String endpoint;
    private String catalogType;
    private String sectionType;
    private String classification;
    private String synopsis;
    private String channelLogoUrlDark;
    private String channelLogoUrlLight;
    private String portraitImageUrl;
    private String certificate;
    private String seasonsAsString;
    private String episodesAsString;
    private Integer seasonNumber;
    private Integer episodeNumber;
    private String identifier;
    private String landscapeImageUrl;
    private ColorPalette colorPalette;
    private String seriesUuid;
    private ArrayList<String> privacyRestrictions;
    DetailsItemBuilder() {
    }
    /**
     * Each required reference setter throws on null at once, so the failure points at the caller
     * that passed it. Setters return this for chaining, and a repeated call replaces the earlier
     * value.
     */
    @Override
    public DetailsItem.DetailsItemBuilder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setEndpoint(String endpoint) {
      if (endpoint == null) {
        throw new NullPointerException("Null endpoint");
      }
      this.endpoint = endpoint;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setCatalogType(String catalogType) {
      if (catalogType == null) {
        throw new NullPointerException("Null catalogType");
      }
      this.catalogType = catalogType;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setSectionType(String sectionType) {
      if (sectionType == null) {
        throw new NullPointerException("Null sectionType");
      }
      this.sectionType = sectionType;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setClassification(String classification) {
      if (classification == null) {
        throw new NullPointerException("Null classification");
      }
      this.classification = classification;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setSynopsis(String synopsis) {
      if (synopsis == null) {
        throw new NullPointerException("Null synopsis");
      }
      this.synopsis = synopsis;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setChannelLogoUrlDark(String channelLogoUrlDark) {
      if (channelLogoUrlDark == null) {
        throw new NullPointerException("Null channelLogoUrlDark");
      }
      this.channelLogoUrlDark = channelLogoUrlDark;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setChannelLogoUrlLight(String channelLogoUrlLight) {
      if (channelLogoUrlLight == null) {
        throw new NullPointerException("Null channelLogoUrlLight");
      }
      this.channelLogoUrlLight = channelLogoUrlLight;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setPortraitImageUrl(String portraitImageUrl) {
      if (portraitImageUrl == null) {
        throw new NullPointerException("Null portraitImageUrl");
      }
      this.portraitImageUrl = portraitImageUrl;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setCertificate(String certificate) {
      if (certificate == null) {
        throw new NullPointerException("Null certificate");
      }
      this.certificate = certificate;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setSeasonsAsString(String seasonsAsString) {
      if (seasonsAsString == null) {
        throw new NullPointerException("Null seasonsAsString");
      }
      this.seasonsAsString = seasonsAsString;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setEpisodesAsString(String episodesAsString) {
      if (episodesAsString == null) {
        throw new NullPointerException("Null episodesAsString");
      }
      this.episodesAsString = episodesAsString;
      return this;
    }
    /**
     * Boxes the int into an Integer; any value, including 0, counts as set, so build accepts it.
     */
    @Override
    public DetailsItem.DetailsItemBuilder setSeasonNumber(int seasonNumber) {
      this.seasonNumber = seasonNumber;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setEpisodeNumber(int episodeNumber) {
      this.episodeNumber = episodeNumber;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setIdentifier(String identifier) {
      if (identifier == null) {
        throw new NullPointerException("Null identifier");
      }
      this.identifier = identifier;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setLandscapeImageUrl(String landscapeImageUrl) {
      if (landscapeImageUrl == null) {
        throw new NullPointerException("Null landscapeImageUrl");
      }
      this.landscapeImageUrl = landscapeImageUrl;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setColorPalette(ColorPalette colorPalette) {
      if (colorPalette == null) {
        throw new NullPointerException("Null colorPalette");
      }
      this.colorPalette = colorPalette;
      return this;
    }
    @Override
    public DetailsItem.DetailsItemBuilder setSeriesUuid(String seriesUuid) {
      if (seriesUuid == null) {
        throw new NullPointerException("Null seriesUuid");
      }
      this.seriesUuid = seriesUuid;
      return this;
    }
    /**
     * Accepts null without complaint, which leaves the property unset; a null call after an
     * earlier non-null one clears that earlier list.
     */
    @Override
    public DetailsItem.DetailsItemBuilder setPrivacyRestrictions(ArrayList<String> privacyRestrictions) {
      this.privacyRestrictions = privacyRestrictions;
      return this;
    }
    /**
     * Checks the eighteen required properties in declaration order, appending a space and the name
     * of each unset one, then throws a single IllegalStateException naming them all. For example,
     * a builder given everything except synopsis and seriesUuid fails with "Missing required
     * properties: synopsis seriesUuid". privacyRestrictions is not checked.
     */
    @Override
    public DetailsItem build() {
      String missing = "";
      if (this.title == null) {
        missing += " title";
      }
      if (this.endpoint == null) {
        missing += " endpoint";
      }
      if (this.catalogType == null) {
        missing += " catalogType";
      }
      if (this.sectionType == null) {
        missing += " sectionType";
      }
      if (this.classification == null) {
        missing += " classification";
      }
      if (this.synopsis == null) {
        missing += " synopsis";
      }
      if (this.channelLogoUrlDark == null) {
        missing += " channelLogoUrlDark";
      }
      if (this.channelLogoUrlLight == null) {
        missing += " channelLogoUrlLight";
      }
      if (this.portraitImageUrl == null) {
        missing += " portraitImageUrl";
      }
      if (this.certificate == null) {
        missing += " certificate";
      }
      if (this.seasonsAsString == null) {
        missing += " seasonsAsString";
      }
      if (this.episodesAsString == null) {
        missing += " episodesAsString";
      }
      if (this.seasonNumber == null) {
        missing += " seasonNumber";
      }
      if (this.episodeNumber == null) {
        missing += " episodeNumber";
      }
      if (this.identifier == null) {
        missing += " identifier";
      }
      if (this.landscapeImageUrl == null) {
        missing += " landscapeImageUrl";
      }
      if (this.colorPalette == null) {
        missing += " colorPalette";
      }
      if (this.seriesUuid == null) {
        missing += " seriesUuid";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Integer values unbox into the int parameters here, and the checks above keep that from
      // throwing a NullPointerException. Arguments must stay in the constructor's parameter order.
      return new AutoValue_DetailsItem(
          this.title,
          this.endpoint,
          this.catalogType,
          this.sectionType,
          this.classification,
          this.synopsis,
          this.channelLogoUrlDark,
          this.channelLogoUrlLight,
          this.portraitImageUrl,
          this.certificate,
          this.seasonsAsString,
          this.episodesAsString,
          this.seasonNumber,
          this.episodeNumber,
          this.identifier,
          this.landscapeImageUrl,
          this.colorPalette,
          this.seriesUuid,
          this.privacyRestrictions);
    }
  }

}
