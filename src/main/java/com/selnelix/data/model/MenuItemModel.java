package com.selnelix.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of the main menu: the section it opens, its title and colour, and whether choosing it
 * closes the drawer.
 */
public class MenuItemModel implements Parcelable {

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

    protected MenuItemModel(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt() != 0);
    }

    public static final Creator<MenuItemModel> CREATOR = new Creator<MenuItemModel>() {
        @Override
        public MenuItemModel createFromParcel(Parcel in) {
            return new MenuItemModel(in);
        }

        @Override
        public MenuItemModel[] newArray(int size) {
            return new MenuItemModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(section);
        dest.writeString(sectionId);
        dest.writeInt(color);
        dest.writeInt(closeDrawers ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The section id under the name the grid screens read it by.
     */
    public String getId() {
        return sectionId;
    }

    /**
     * The section under the name the grid screens read it by.
     */
    public String getType() {
        return section;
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
