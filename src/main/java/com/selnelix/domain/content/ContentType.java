package com.selnelix.domain.content;

/**
 * The kind of a catalogue item, with the asset-type value that names it in the catalogue data.
 */
public enum ContentType {
    TYPE_ASSET_SHORTFORM("ASSET/SHORTFORM"),
    TYPE_ASSET_PROGRAMME("ASSET/PROGRAMME"),
    TYPE_ASSET_EPISODE("ASSET/EPISODE"),
    TYPE_ASSET_SLE("ASSET/SLE"),
    TYPE_CATALOGUE_SERIES("CATALOGUE/SERIES"),
    TYPE_CATALOGUE_SEASON("CATALOGUE/SEASON"),
    TYPE_WATCH_LIVE("WATCH_LIVE"),
    TYPE_LINEAR_EPG("LINEAR/EPG"),
    TYPE_LINEAR("LINEAR"),
    TYPE_UNKNOWN("UNKNOWN");

    private final String value;

    ContentType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The type whose value equals the given one, or TYPE_UNKNOWN.
     */
    public static ContentType fromValue(String value) {
        for (ContentType type : values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return TYPE_UNKNOWN;
    }

    public boolean isProgrammeType() {
        return this == TYPE_ASSET_PROGRAMME;
    }
}
