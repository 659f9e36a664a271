package com.selnelix.data.model;

import java.util.List;

/**
 * The category tabs of a menu section, in order.
 */
public class CategoriesData {

    private final List<CategoriesItem> items;

    public CategoriesData(List<CategoriesItem> items) {
        this.items = items;
    }

    public List<CategoriesItem> getItems() {
        return items;
    }
}
