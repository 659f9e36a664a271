/*
 * Holds the config map JS delivers and turns lookups into plain Java values. getValue reads a
 * top-level key, while feature and settings lookups first step into the nested map of that name.
 * Until setConfig runs, isReady is false and every lookup returns null.
 */
package com.selnelix.react;

import com.facebook.react.bridge.ReadableMap;

/**
 * Keeps the configuration JS sends (RNConfigModule.setConfig) and answers lookups from it.
 * Features are read from its "features" map and settings from its "settings" map.
 */
public class ReactEventHandler implements ConfigLoader {

    private static final String KEY_FEATURES = "features";
    private static final String KEY_SETTINGS = "settings";

    /**
     * volatile makes a config set on one thread visible to lookups made on any other.
     */
    private volatile ReadableMap config;

    public void setConfig(ReadableMap config) {
        this.config = config;
    }

    @Override
    public Object getValue(String key) {
        return valueOf(config, key);
    }

    @Override
    public Object getFeatureValue(String key) {
        return valueOf(mapOf(config, KEY_FEATURES), key);
    }

    @Override
    public Object getSettingsConfig(String key) {
        return valueOf(mapOf(config, KEY_SETTINGS), key);
    }

    @Override
    public boolean isReady() {
        return config != null;
    }

    private static ReadableMap mapOf(ReadableMap map, String key) {
        Object value = valueOf(map, key);
        // A features or settings entry that is not a map counts as absent, so lookups under it
        // return null.
        return value instanceof ReadableMap ? (ReadableMap) value : null;
    }

    private static Object valueOf(ReadableMap map, String key) {
        if (map == null || !map.hasKey(key)) {
            return null;
        }
        switch (map.getType(key)) {
            case Boolean:
                return map.getBoolean(key);
            case Number:
                // Numbers always come back as Double, so an integer 3 sent from JS is read as 3.0.
                return map.getDouble(key);
            case String:
                return map.getString(key);
            case Map:
                return map.getMap(key);
            case Array:
                return map.getArray(key);
            default:
                return null;
        }
    }
}
