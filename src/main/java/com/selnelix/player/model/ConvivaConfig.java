/*
 * Four strings held as one value and read back through the getters; create passes its arguments to
 * AutoValue_ConvivaConfig in the order the getters are declared.
 */
package com.selnelix.player.model;

public abstract class ConvivaConfig {

    public static ConvivaConfig create(String appVersionName, String playerName, String clientKey, String gatewayUrl) {
        return new AutoValue_ConvivaConfig(appVersionName, playerName, clientKey, gatewayUrl);
    }

    public abstract String getAppVersionName();

    public abstract String getPlayerName();

    public abstract String getClientKey();

    public abstract String getGatewayUrl();
}
