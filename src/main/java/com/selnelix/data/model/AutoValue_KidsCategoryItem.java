/*
 * Concrete, final and package-private kids category value whose constructor passes its nine
 * arguments, the collections list included, straight to $AutoValue_KidsCategoryItem in the same
 * order.
 */
package com.selnelix.data.model;

import java.util.ArrayList;

final class AutoValue_KidsCategoryItem extends $AutoValue_KidsCategoryItem {

    AutoValue_KidsCategoryItem(String categoryId, String title, String attributeType, String catalogueType, String identifier, String categoryImageTitle, String categoryImageUrl, ArrayList<CatalogItem> collections, String sectionNavigation) {
        super(categoryId, title, attributeType, catalogueType, identifier, categoryImageTitle, categoryImageUrl, collections, sectionNavigation);
    }
}
