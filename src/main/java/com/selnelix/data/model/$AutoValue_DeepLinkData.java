/*
 * Holds one immutable set of deep-link values: eleven properties fixed at construction and read
 * back through getters, with equals, hashCode and toString computed over all of them. Instances
 * come from the nested builder, which gathers properties through chained setters that reject null
 * at once. Its build lists every property still unset, or else passes all values to the
 * AutoValue_DeepLinkData constructor. The constructor repeats the null checks, so every
 * object-typed field is non-null for the life of an instance, and equals and hashCode can call
 * methods on those fields without guards.
 */
package com.selnelix.data.model;

import com.selnelix.corecomponents.data.model.ColorPalette;

/**
 * Being abstract, it is instantiated only through a subclass; build creates
 * AutoValue_DeepLinkData, passing values in this constructor's parameter order.
 */
abstract class $AutoValue_DeepLinkData extends DeepLinkData {

  private final String title;

  private final String endpoint;

  private final String type;

  private final String deeplink;

  private final String sectionNavigation;

  private final ColorPalette colorPalette;

  private final boolean addToWatchlist;

  private final String omniture;

  private final String action;

  private final int seasonNumber;

  private final int episodeNumber;

  /**
   * Reference arguments are checked in parameter order, and the first null one throws a
   * NullPointerException naming it. The boolean and both ints cannot be null and are stored as
   * given, with no range check, so zero or negative season and episode numbers are accepted.
   */
  $AutoValue_DeepLinkData(
      String title,
      String endpoint,
      String type,
      String deeplink,
      String sectionNavigation,
      ColorPalette colorPalette,
      boolean addToWatchlist,
      String omniture,
      String action,
      int seasonNumber,
      int episodeNumber) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (endpoint == null) {
      throw new NullPointerException("Null endpoint");
    }
    this.endpoint = endpoint;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (deeplink == null) {
      throw new NullPointerException("Null deeplink");
    }
    this.deeplink = deeplink;
    if (sectionNavigation == null) {
      throw new NullPointerException("Null sectionNavigation");
    }
    this.sectionNavigation = sectionNavigation;
    if (colorPalette == null) {
      throw new NullPointerException("Null colorPalette");
    }
    this.colorPalette = colorPalette;
    this.addToWatchlist = addToWatchlist;
    if (omniture == null) {
      throw new NullPointerException("Null omniture");
    }
    this.omniture = omniture;
    if (action == null) {
      throw new NullPointerException("Null action");
    }
    this.action = action;
    this.seasonNumber = seasonNumber;
    this.episodeNumber = episodeNumber;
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
  public String getType() {
    return type;
  }

  @Override
  public String getDeeplink() {
    return deeplink;
  }

  @Override
  public String getSectionNavigation() {
    return sectionNavigation;
  }

  @Override
  public ColorPalette getColorPalette() {
    return colorPalette;
  }

  @Override
  public boolean getAddToWatchlist() {
    return addToWatchlist;
  }

  @Override
  public String getOmniture() {
    return omniture;
  }

  @Override
  public String getAction() {
    return action;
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
  public String toString() {
    return "DeepLinkData{"
        + "title=" + title + ", "
        + "endpoint=" + endpoint + ", "
        + "type=" + type + ", "
        + "deeplink=" + deeplink + ", "
        + "sectionNavigation=" + sectionNavigation + ", "
        + "colorPalette=" + colorPalette + ", "
        + "addToWatchlist=" + addToWatchlist + ", "
        + "omniture=" + omniture + ", "
        + "action=" + action + ", "
        + "seasonNumber=" + seasonNumber + ", "
        + "episodeNumber=" + episodeNumber
        + "}";
  }

  /**
   * Accepts any DeepLinkData, not only this class, and reads the other object through its getters.
   * Objects are compared with equals and the boolean and ints with ==, and evaluation stops at the
   * first mismatch. No null guards are needed on this side because the constructor rejected nulls.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeepLinkData) {
      DeepLinkData that = (DeepLinkData) o;
      return (this.title.equals(that.getTitle()))
          && (this.endpoint.equals(that.getEndpoint()))
          && (this.type.equals(that.getType()))
          && (this.deeplink.equals(that.getDeeplink()))
          && (this.sectionNavigation.equals(that.getSectionNavigation()))
          && (this.colorPalette.equals(that.getColorPalette()))
          && (this.addToWatchlist == that.getAddToWatchlist())
          && (this.omniture.equals(that.getOmniture()))
          && (this.action.equals(that.getAction()))
          && (this.seasonNumber == that.getSeasonNumber())
          && (this.episodeNumber == that.getEpisodeNumber());
    }
    return false;
  }

  /**
   * Folds each field into h in declaration order by multiplying by 1000003 and then XOR-ing in the
   * field's hash. Equal objects hash alike only while this field list matches the one compared in
   * equals. The boolean contributes 1231 for true and 1237 for false, the same values
   * Boolean.hashCode uses, and the ints contribute their own values.
   */
  @Override
  public int hashCode() {
    int h = 1;
    // h starts at 1, so after this multiply it is 1000003, and title's hash is then XOR-ed into
    // that.
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= endpoint.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= deeplink.hashCode();
    h *= 1000003;
    h ^= sectionNavigation.hashCode();
    h *= 1000003;
    h ^= colorPalette.hashCode();
    h *= 1000003;
    h ^= addToWatchlist ? 1231 : 1237;
    h *= 1000003;
    h ^= omniture.hashCode();
    h *= 1000003;
    h ^= action.hashCode();
    h *= 1000003;
    h ^= seasonNumber;
    h *= 1000003;
    h ^= episodeNumber;
    return h;
  }

  /**
   * The three primitive properties are held as boxed Boolean and Integer so that null can mean
   * never set. A primitive field would default to false or 0, and build could not tell an unset
   * value from a real one.
   */
  static final class DeepLinkDataBuilder extends DeepLinkData.DeepLinkDataBuilder {
    private String title;
    private String endpoint;
    private String type;
    private String deeplink;
    private String sectionNavigation;
    private ColorPalette colorPalette;
    private Boolean addToWatchlist;
    private String omniture;
    private String action;
    private Integer seasonNumber;
    private Integer episodeNumber;
    DeepLinkDataBuilder() {
    }
    @Override
    public DeepLinkData.DeepLinkDataBuilder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public DeepLinkData.DeepLinkDataBuilder setEndpoint(String endpoint) {
      if (endpoint == null) {
        throw new NullPointerException("Null endpoint");
      }
      this.endpoint = endpoint;
      return this;
    }
    @Override
    public DeepLinkData.DeepLinkDataBuilder setType(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public DeepLinkData.DeepLinkDataBuilder setDeeplink(String deeplink) {
      if (deeplink == null) {
        throw new NullPointerException("Null deeplink");
      }
      this.deeplink = deeplink;
      return this;
    }
    @Override
    public DeepLinkData.DeepLinkDataBuilder setSectionNavigation(String sectionNavigation) {
      if (sectionNavigation == null) {
        throw new NullPointerException("Null sectionNavigation");
      }
      this.sectionNavigation = sectionNavigation;
      return this;
    }
    @Override
    public DeepLinkData.DeepLinkDataBuilder setColorPalette(ColorPalette colorPalette) {
      if (colorPalette == null) {
        throw new NullPointerException("Null colorPalette");
      }
      this.colorPalette = colorPalette;
      return this;
    }
    @Override
    public DeepLinkData.DeepLinkDataBuilder setAddToWatchlist(boolean addToWatchlist) {
      this.addToWatchlist = addToWatchlist;
      return this;
    }
    @Override
    public DeepLinkData.DeepLinkDataBuilder setOmniture(String omniture) {
      if (omniture == null) {
        throw new NullPointerException("Null omniture");
      }
      this.omniture = omniture;
      return this;
    }
    @Override
    public DeepLinkData.DeepLinkDataBuilder setAction(String action) {
      if (action == null) {
        throw new NullPointerException("Null action");
      }
      this.action = action;
      return this;
    }
    @Override
    public DeepLinkData.DeepLinkDataBuilder setSeasonNumber(int seasonNumber) {
      this.seasonNumber = seasonNumber;
      return this;
    }
    @Override
    public DeepLinkData.DeepLinkDataBuilder setEpisodeNumber(int episodeNumber) {
      this.episodeNumber = episodeNumber;
      return this;
    }
    @Override
    public DeepLinkData build() {
      String missing = "";
      if (this.title == null) {
        missing += " title";
      }
      if (this.endpoint == null) {
        missing += " endpoint";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.deeplink == null) {
        missing += " deeplink";
      }
      if (this.sectionNavigation == null) {
        missing += " sectionNavigation";
      }
      if (this.colorPalette == null) {
        missing += " colorPalette";
      }
      if (this.addToWatchlist == null) {
        missing += " addToWatchlist";
      }
      if (this.omniture == null) {
        missing += " omniture";
      }
      if (this.action == null) {
        missing += " action";
      }
      if (this.seasonNumber == null) {
        missing += " seasonNumber";
      }
      if (this.episodeNumber == null) {
        missing += " episodeNumber";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed values unbox here into the constructor's boolean and int parameters. The null
      // checks above are what keep this unboxing from throwing.
      return new AutoValue_DeepLinkData(
          this.title,
          this.endpoint,
          this.type,
          this.deeplink,
          this.sectionNavigation,
          this.colorPalette,
          this.addToWatchlist,
          this.omniture,
          this.action,
          this.seasonNumber,
          this.episodeNumber);
    }
  }

}
