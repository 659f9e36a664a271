package com.selnelix.data.model;

/**
 * One category of a menu section as JS sends it: its name (its title), whether the tabs open past it,
 * and for a live channel its service key.
 */
public class CategoriesItem {

    private final String name;
    private final boolean skip;
    private String serviceKey;
    private String classification;
    private String assetType;

    public CategoriesItem(String name, boolean skip) {
        this.name = name;
        this.skip = skip;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public boolean shouldSkip() {
        return skip;
    }

    public String getTitle() { return name; }
    public String getServiceKey() { return serviceKey; }
    public String getClassification() { return classification; }
    public String getAssetType() { return assetType; }

    public static final class Builder {
        private String title;
        private String serviceKey;
        private String classification;
        private String assetType;

        public Builder title(String v) { title = v; return this; }
        public Builder serviceKey(String v) { serviceKey = v; return this; }
        public Builder classification(String v) { classification = v; return this; }
        public Builder assetType(String v) { assetType = v; return this; }

        public CategoriesItem build() {
            CategoriesItem item = new CategoriesItem(title, false);
            item.serviceKey = serviceKey;
            item.classification = classification;
            item.assetType = assetType;
            return item;
        }
    }
}
