package com.selnelix.data.model;

/**
 * One category tab of a menu section: its name, and whether the tabs open past it.
 */
public class CategoriesItem {

    private final String name;
    private final boolean skip;

    public CategoriesItem(String name, boolean skip) {
        this.name = name;
        this.skip = skip;
    }

    public String getName() {
        return name;
    }

    public boolean shouldSkip() {
        return skip;
    }
}
