/*
 * Five settings for player tracking held as one value, read through the getters.
 */
package com.selnelix.player.model;

public abstract class PlayerTrackingConfig {

    public static PlayerTrackingConfig create(String clientKey, String gatewayUrl, String playerName, String appVersionName,
                                              String uniqueDeviceIdentifier) {
        // create's parameters run clientKey, gatewayUrl, playerName, appVersionName, so callers
        // must follow that order, not the getters' order in which the values are passed on.
        return new AutoValue_PlayerTrackingConfig(appVersionName, playerName, clientKey, gatewayUrl, uniqueDeviceIdentifier);
    }

    public abstract String getAppVersionName();

    public abstract String getPlayerName();

    public abstract String getClientKey();

    public abstract String getGatewayUrl();

    public abstract String getUniqueDeviceIdentifier();
}
