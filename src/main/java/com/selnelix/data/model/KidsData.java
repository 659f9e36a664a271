package com.selnelix.data.model;

import java.util.List;

/**
 * The value type behind $AutoValue_KidsData: its getters, and a builder that refuses unset required values.
 */
public abstract class KidsData {

    public abstract List<KidsCategoryItem> getKidsCategoryItems();

    public static KidsDataBuilder builder() {
        return new $AutoValue_KidsData.KidsDataBuilder();
    }

    public abstract static class KidsDataBuilder {

        public abstract KidsDataBuilder setKidsCategoryItems(List<KidsCategoryItem> kidsCategoryItems);

        public abstract KidsData build();
    }
}
