package com.selnelix.react;

/**
 * The app configuration that JS loads: top-level values, feature values and settings.
 */
public interface ConfigLoader {

    /**
     * The value under the key: a String, Double, Boolean, ReadableMap or ReadableArray, or null.
     */
    Object getValue(String key);

    Object getFeatureValue(String key);

    Object getSettingsConfig(String key);

    boolean isReady();
}
