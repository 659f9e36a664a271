/*
 * Abstract kids category value: nine getters give its ids, titles, image and the list of
 * CatalogItem collections shown under it, and an abstract builder takes the same nine values
 * before build(). builder() returns a new nested KidsCategoryItemBuilder of
 * $AutoValue_KidsCategoryItem.
 */
package com.selnelix.data.model;

import java.util.ArrayList;

/**
 * The value type behind $AutoValue_KidsCategoryItem: its getters, and a builder that refuses unset required values.
 */
public abstract class KidsCategoryItem {

    public abstract String getCategoryId();

    public abstract String getTitle();

    public abstract String getAttributeType();

    public abstract String getCatalogueType();

    public abstract String getIdentifier();

    public abstract String getCategoryImageTitle();

    public abstract String getCategoryImageUrl();

    /**
     * The category's items as CatalogItem objects; the ArrayList type lets callers change the
     * list.
     */
    public abstract ArrayList<CatalogItem> getCollections();

    public abstract String getSectionNavigation();

    public static KidsCategoryItemBuilder builder() {
        return new $AutoValue_KidsCategoryItem.KidsCategoryItemBuilder();
    }

    public abstract static class KidsCategoryItemBuilder {

        public abstract KidsCategoryItemBuilder setCategoryId(String categoryId);

        public abstract KidsCategoryItemBuilder setTitle(String title);

        public abstract KidsCategoryItemBuilder setAttributeType(String attributeType);

        public abstract KidsCategoryItemBuilder setCatalogueType(String catalogueType);

        public abstract KidsCategoryItemBuilder setIdentifier(String identifier);

        public abstract KidsCategoryItemBuilder setCategoryImageTitle(String categoryImageTitle);

        public abstract KidsCategoryItemBuilder setCategoryImageUrl(String categoryImageUrl);

        /**
         * Takes an ArrayList rather than any List, so a caller holding another list type must copy
         * it first.
         */
        public abstract KidsCategoryItemBuilder setCollections(ArrayList<CatalogItem> collections);

        public abstract KidsCategoryItemBuilder setSectionNavigation(String sectionNavigation);

        public abstract KidsCategoryItem build();
    }
}
