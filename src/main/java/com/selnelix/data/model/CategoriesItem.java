package com.selnelix.data.model;

/**
 * One category of a menu section as JS sends it: a title, and for a live channel its service key;
 * whether the category tabs open past it.
 */
public class CategoriesItem {

    private final Builder b;

    private CategoriesItem(Builder b) {
        this.b = b;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTitle() { return b.title; }
    public String getServiceKey() { return b.serviceKey; }
    public String getClassification() { return b.classification; }
    public String getAssetType() { return b.assetType; }
    public boolean shouldSkip() { return b.skip; }

    public static final class Builder {
        private String title;
        private String serviceKey;
        private String classification;
        private String assetType;
        private boolean skip;

        public Builder title(String v) { title = v; return this; }
        public Builder serviceKey(String v) { serviceKey = v; return this; }
        public Builder classification(String v) { classification = v; return this; }
        public Builder assetType(String v) { assetType = v; return this; }
        public Builder skip(boolean v) { skip = v; return this; }

        public CategoriesItem build() {
            return new CategoriesItem(this);
        }
    }
}
