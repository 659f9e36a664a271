/*
 * Joins a territory string, a ConvivaConfig and a base URL into one value, which create builds
 * from its arguments in that order.
 */
package com.selnelix.player.model;

public abstract class FacadeConfig {

    public static FacadeConfig create(String appTerritory, ConvivaConfig convivaConfig, String vamBaseUrl) {
        return new AutoValue_FacadeConfig(appTerritory, convivaConfig, vamBaseUrl);
    }

    public abstract String getAppTerritory();

    public abstract ConvivaConfig getConvivaConfig();

    public abstract String getVamBaseUrl();
}
