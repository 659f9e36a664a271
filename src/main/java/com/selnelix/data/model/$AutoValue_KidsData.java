/*
 * Wraps one required, non-null list of category items. The nested builder's build throws
 * IllegalStateException if the list was never set, and equals and hashCode are computed from the
 * list alone.
 */
package com.selnelix.data.model;

import java.util.List;

abstract class $AutoValue_KidsData extends KidsData {

  private final List<KidsCategoryItem> kidsCategoryItems;

  $AutoValue_KidsData(
      List<KidsCategoryItem> kidsCategoryItems) {
    if (kidsCategoryItems == null) {
      throw new NullPointerException("Null kidsCategoryItems");
    }
    this.kidsCategoryItems = kidsCategoryItems;
  }

  @Override
  public List<KidsCategoryItem> getKidsCategoryItems() {
    return kidsCategoryItems;
  }

  @Override
  public String toString() {
    return "KidsData{"
        + "kidsCategoryItems=" + kidsCategoryItems
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof KidsData) {
      KidsData that = (KidsData) o;
      return (this.kidsCategoryItems.equals(that.getKidsCategoryItems()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For an empty list, whose List hashCode is 1, h becomes 1000003 ^ 1 = 1000002.
    h ^= kidsCategoryItems.hashCode();
    return h;
  }

  static final class KidsDataBuilder extends KidsData.KidsDataBuilder {
    private List<KidsCategoryItem> kidsCategoryItems;
    KidsDataBuilder() {
    }
    @Override
    public KidsData.KidsDataBuilder setKidsCategoryItems(List<KidsCategoryItem> kidsCategoryItems) {
      if (kidsCategoryItems == null) {
        throw new NullPointerException("Null kidsCategoryItems");
      }
      this.kidsCategoryItems = kidsCategoryItems;
      return this;
    }
    /**
     * The setter already refuses null, so this check fails only when setKidsCategoryItems was
     * never called, giving "Missing required properties: kidsCategoryItems".
     */
    @Override
    public KidsData build() {
      String missing = "";
      if (this.kidsCategoryItems == null) {
        missing += " kidsCategoryItems";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_KidsData(
          this.kidsCategoryItems);
    }
  }

}
