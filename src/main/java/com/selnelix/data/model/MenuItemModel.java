package com.selnelix.data.model;

/**
 * An entry of the main menu: the section it opens, its title and colour, and whether choosing it
 * closes the drawer.
 */
public class MenuItemModel {

    private final String title;
    private final String section;
    private final String sectionId;
    private final int color;
    private final boolean closeDrawers;

    public MenuItemModel(String title, String section, String sectionId, int color, boolean closeDrawers) {
        this.title = title;
        this.section = section;
        this.sectionId = sectionId;
        this.color = color;
        this.closeDrawers = closeDrawers;
    }

    public String getTitle() {
        return title;
    }

    public String getSection() {
        return section;
    }

    public String getSectionId() {
        return sectionId;
    }

    /**
     * The section's colour; 0 when it has none.
     */
    public int getColor() {
        return color;
    }

    public boolean shouldCloseDrawers() {
        return closeDrawers;
    }
}
