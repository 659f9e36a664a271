/*
 * Immutable holder of four required strings: an app version name, a player name, a client key and
 * a gateway URL. The constructor throws NullPointerException naming the first null argument,
 * checking in parameter order. A built instance therefore holds no null, and equals and hashCode
 * dereference every field without guards. FacadeConfig embeds one of these and folds it into its
 * own equality.
 */
package com.selnelix.player.model;

final class AutoValue_ConvivaConfig extends ConvivaConfig {

    private final String appVersionName;
    private final String playerName;
    private final String clientKey;
    private final String gatewayUrl;

    AutoValue_ConvivaConfig(
            final String appVersionName,
            final String playerName,
            final String clientKey,
            final String gatewayUrl
    ) {
        // Example: passing null for both playerName and gatewayUrl reports only "Null playerName",
        // because the checks run in order and the first failing one throws.
        if (appVersionName == null) {
            throw new NullPointerException("Null appVersionName");
        }
        this.appVersionName = appVersionName;
        if (playerName == null) {
            throw new NullPointerException("Null playerName");
        }
        this.playerName = playerName;
        if (clientKey == null) {
            throw new NullPointerException("Null clientKey");
        }
        this.clientKey = clientKey;
        if (gatewayUrl == null) {
            throw new NullPointerException("Null gatewayUrl");
        }
        this.gatewayUrl = gatewayUrl;
    }

    @Override
    public String getAppVersionName() {
        return appVersionName;
    }

    @Override
    public String getPlayerName() {
        return playerName;
    }

    @Override
    public String getClientKey() {
        return clientKey;
    }

    @Override
    public String getGatewayUrl() {
        return gatewayUrl;
    }

    @Override
    public String toString() {
        return "ConvivaConfig{"
                + "appVersionName=" + appVersionName
                + ", playerName=" + playerName
                + ", clientKey=" + clientKey
                + ", gatewayUrl=" + gatewayUrl
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConvivaConfig) {
            ConvivaConfig that = (ConvivaConfig) o;
            // Compares field by field through the other object's getters, so any ConvivaConfig
            // with the same four strings matches.
            return (this.appVersionName.equals(that.getAppVersionName()))
                    && (this.playerName.equals(that.getPlayerName()))
                    && (this.clientKey.equals(that.getClientKey()))
                    && (this.gatewayUrl.equals(that.getGatewayUrl()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is multiplied by 1000003 a different number of times, so swapping two values,
        // such as playerName and clientKey, generally changes the result.
        int h = 1;
        h *= 1000003;
        h ^= this.appVersionName.hashCode();
        h *= 1000003;
        h ^= this.playerName.hashCode();
        h *= 1000003;
        h ^= this.clientKey.hashCode();
        h *= 1000003;
        h ^= this.gatewayUrl.hashCode();
        return h;
    }
}
