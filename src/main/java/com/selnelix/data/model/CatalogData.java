package com.selnelix.data.model;

import java.util.Collections;
import java.util.List;

/**
 * The items of one catalogue section, in the order JS sent them.
 */
public final class CatalogData {

    private final List<CatalogItem> items;

    public CatalogData(List<CatalogItem> items) {
        this.items = Collections.unmodifiableList(items);
    }

    public static CatalogData createEmpty() {
        return new CatalogData(Collections.<CatalogItem>emptyList());
    }

    public List<CatalogItem> getItems() {
        return items;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
