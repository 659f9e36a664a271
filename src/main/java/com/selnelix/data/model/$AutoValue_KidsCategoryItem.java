/*
 * Holds one kids-category record of nine properties fixed at construction, with getters, toString,
 * equals and hashCode over all of them. No property is required: the nested builder's setters
 * accept null, build never throws, and an item built with no setter calls has every field null.
 * Because any field may be null, equals and hashCode guard each one, treating two nulls as equal
 * and hashing null as 0.
 */
package com.selnelix.data.model;

import java.util.ArrayList;

/**
 * Being abstract, it is instantiated only through a subclass; build creates
 * AutoValue_KidsCategoryItem with arguments in this constructor's order.
 */
abstract class $AutoValue_KidsCategoryItem extends KidsCategoryItem {

  private final String categoryId;

  private final String title;

  private final String attributeType;

  private final String catalogueType;

  private final String identifier;

  private final String categoryImageTitle;

  private final String categoryImageUrl;

  /**
   * Holds the list reference passed in; equals and hashCode read its contents each time they run.
   */
  private final ArrayList<CatalogItem> collections;

  private final String sectionNavigation;

  /**
   * Stores every argument as given, null included, with no validation.
   */
  $AutoValue_KidsCategoryItem(
      String categoryId,
      String title,
      String attributeType,
      String catalogueType,
      String identifier,
      String categoryImageTitle,
      String categoryImageUrl,
      ArrayList<CatalogItem> collections,
      String sectionNavigation) {
    this.categoryId = categoryId;
    this.title = title;
    this.attributeType = attributeType;
    this.catalogueType = catalogueType;
    this.identifier = identifier;
    this.categoryImageTitle = categoryImageTitle;
    this.categoryImageUrl = categoryImageUrl;
    this.collections = collections;
    this.sectionNavigation = sectionNavigation;
  }

  @Override
  public String getCategoryId() {
    return categoryId;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getAttributeType() {
    return attributeType;
  }

  @Override
  public String getCatalogueType() {
    return catalogueType;
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

  @Override
  public String getCategoryImageTitle() {
    return categoryImageTitle;
  }

  @Override
  public String getCategoryImageUrl() {
    return categoryImageUrl;
  }

  @Override
  public ArrayList<CatalogItem> getCollections() {
    return collections;
  }

  @Override
  public String getSectionNavigation() {
    return sectionNavigation;
  }

  /**
   * Null fields print as the text null, so an item with nothing set shows each name followed by
   * =null.
   */
  @Override
  public String toString() {
    return "KidsCategoryItem{"
        + "categoryId=" + categoryId + ", "
        + "title=" + title + ", "
        + "attributeType=" + attributeType + ", "
        + "catalogueType=" + catalogueType + ", "
        + "identifier=" + identifier + ", "
        + "categoryImageTitle=" + categoryImageTitle + ", "
        + "categoryImageUrl=" + categoryImageUrl + ", "
        + "collections=" + collections + ", "
        + "sectionNavigation=" + sectionNavigation
        + "}";
  }

  /**
   * Compares each field through the other item's getter, null-safe on both sides: a field matches
   * when both values are null or when equals says so. For example, an item whose only set field is
   * title "A" equals another with only title "A", but differs from one whose title is null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof KidsCategoryItem) {
      KidsCategoryItem that = (KidsCategoryItem) o;
      return (this.categoryId == null ? that.getCategoryId() == null : this.categoryId.equals(that.getCategoryId()))
           && (this.title == null ? that.getTitle() == null : this.title.equals(that.getTitle()))
           && (this.attributeType == null ? that.getAttributeType() == null : this.attributeType.equals(that.getAttributeType()))
           && (this.catalogueType == null ? that.getCatalogueType() == null : this.catalogueType.equals(that.getCatalogueType()))
           && (this.identifier == null ? that.getIdentifier() == null : this.identifier.equals(that.getIdentifier()))
           && (this.categoryImageTitle == null ? that.getCategoryImageTitle() == null : this.categoryImageTitle.equals(that.getCategoryImageTitle()))
           && (this.categoryImageUrl == null ? that.getCategoryImageUrl() == null : this.categoryImageUrl.equals(that.getCategoryImageUrl()))
           && (this.collections == null ? that.getCollections() == null : this.collections.equals(that.getCollections()))
           && (this.sectionNavigation == null ? that.getSectionNavigation() == null : this.sectionNavigation.equals(that.getSectionNavigation()));
    }
    return false;
  }

  /**
   * Multiplies by 1000003 before XOR-ing in each field's hash in declaration order, with null
   * fields contributing 0. An item with every field null therefore hashes to 1 multiplied by
   * 1000003 nine times, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (categoryId == null) ? 0 : this.categoryId.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (attributeType == null) ? 0 : this.attributeType.hashCode();
    h *= 1000003;
    h ^= (catalogueType == null) ? 0 : this.catalogueType.hashCode();
    h *= 1000003;
    h ^= (identifier == null) ? 0 : this.identifier.hashCode();
    h *= 1000003;
    h ^= (categoryImageTitle == null) ? 0 : this.categoryImageTitle.hashCode();
    h *= 1000003;
    h ^= (categoryImageUrl == null) ? 0 : this.categoryImageUrl.hashCode();
    h *= 1000003;
    h ^= (collections == null) ? 0 : this.collections.hashCode();
    h *= 1000003;
    h ^= (sectionNavigation == null) ? 0 : this.sectionNavigation.hashCode();
    return h;
  }

  /**
   * Fields start null and setters store whatever they receive, so a property never set and one set
   * to null produce the same item.
   */
  static final class KidsCategoryItemBuilder extends KidsCategoryItem.KidsCategoryItemBuilder {
    private String categoryId;
    private String title;
    private String attributeType;
    private String catalogueType;
    private String identifier;
    private String categoryImageTitle;
    private String categoryImageUrl;
    private ArrayList<CatalogItem> collections;
    private String sectionNavigation;
    KidsCategoryItemBuilder() {
    }
    @Override
    public KidsCategoryItem.KidsCategoryItemBuilder setCategoryId(String categoryId) {
      this.categoryId = categoryId;
      return this;
    }
    @Override
    public KidsCategoryItem.KidsCategoryItemBuilder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public KidsCategoryItem.KidsCategoryItemBuilder setAttributeType(String attributeType) {
      this.attributeType = attributeType;
      return this;
    }
    @Override
    public KidsCategoryItem.KidsCategoryItemBuilder setCatalogueType(String catalogueType) {
      this.catalogueType = catalogueType;
      return this;
    }
    @Override
    public KidsCategoryItem.KidsCategoryItemBuilder setIdentifier(String identifier) {
      this.identifier = identifier;
      return this;
    }
    @Override
    public KidsCategoryItem.KidsCategoryItemBuilder setCategoryImageTitle(String categoryImageTitle) {
      this.categoryImageTitle = categoryImageTitle;
      return this;
    }
    @Override
    public KidsCategoryItem.KidsCategoryItemBuilder setCategoryImageUrl(String categoryImageUrl) {
      this.categoryImageUrl = categoryImageUrl;
      return this;
    }
    /**
     * Keeps the caller's list reference as given; null is accepted like any other value.
     */
    @Override
    public KidsCategoryItem.KidsCategoryItemBuilder setCollections(ArrayList<CatalogItem> collections) {
      this.collections = collections;
      return this;
    }
    @Override
    public KidsCategoryItem.KidsCategoryItemBuilder setSectionNavigation(String sectionNavigation) {
      this.sectionNavigation = sectionNavigation;
      return this;
    }
    /**
     * Performs no checks, so it returns a new item on every call. Calling it twice on one builder
     * gives two distinct objects that compare equal.
     */
    @Override
    public KidsCategoryItem build() {
      return new AutoValue_KidsCategoryItem(
          this.categoryId,
          this.title,
          this.attributeType,
          this.catalogueType,
          this.identifier,
          this.categoryImageTitle,
          this.categoryImageUrl,
          this.collections,
          this.sectionNavigation);
    }
  }

}
