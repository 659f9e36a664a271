/*
 * Immutable tracking settings: app version name, player name, client key, an optional gateway URL
 * and a device identifier. The constructor refuses null for every field except the gateway URL,
 * checking in parameter order and throwing at the first null. Those four required fields are then
 * compared and hashed directly. gatewayUrl gets null-safe handling in equals and contributes 0 to
 * hashCode when absent. The first four properties match ConvivaConfig, except that here the
 * gateway URL may be null.
 */
package com.selnelix.player.model;

final class AutoValue_PlayerTrackingConfig extends PlayerTrackingConfig {

    private final String appVersionName;
    private final String playerName;
    private final String clientKey;
    private final String gatewayUrl;
    private final String uniqueDeviceIdentifier;

    AutoValue_PlayerTrackingConfig(
            final String appVersionName,
            final String playerName,
            final String clientKey,
            final String gatewayUrl,
            final String uniqueDeviceIdentifier
    ) {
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
        // No null check here, unlike its neighbours, so a null gateway URL is stored and later
        // compared null-safely.
        this.gatewayUrl = gatewayUrl;
        if (uniqueDeviceIdentifier == null) {
            throw new NullPointerException("Null uniqueDeviceIdentifier");
        }
        this.uniqueDeviceIdentifier = uniqueDeviceIdentifier;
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
    public String getUniqueDeviceIdentifier() {
        return uniqueDeviceIdentifier;
    }

    @Override
    public String toString() {
        // Prints every field; an absent gateway URL appears as "null".
        return "PlayerTrackingConfig{"
                + "appVersionName=" + appVersionName
                + ", playerName=" + playerName
                + ", clientKey=" + clientKey
                + ", gatewayUrl=" + gatewayUrl
                + ", uniqueDeviceIdentifier=" + uniqueDeviceIdentifier
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PlayerTrackingConfig) {
            PlayerTrackingConfig that = (PlayerTrackingConfig) o;
            // Two configs that differ only in whether gatewayUrl is null are unequal, since the
            // ternary matches null only with null.
            return (this.appVersionName.equals(that.getAppVersionName()))
                    && (this.playerName.equals(that.getPlayerName()))
                    && (this.clientKey.equals(that.getClientKey()))
                    && ((this.gatewayUrl == null)
                    ? (that.getGatewayUrl() == null) : this.gatewayUrl.equals(that.getGatewayUrl()))
                    && (this.uniqueDeviceIdentifier.equals(that.getUniqueDeviceIdentifier()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.appVersionName.hashCode();
        h *= 1000003;
        h ^= this.playerName.hashCode();
        h *= 1000003;
        h ^= this.clientKey.hashCode();
        h *= 1000003;
        // A null gatewayUrl XORs in 0, but the multiply on the next line still runs, so the device
        // identifier enters the hash at the same step whether or not a URL is present.
        h ^= (gatewayUrl == null) ? 0 : this.gatewayUrl.hashCode();
        h *= 1000003;
        h ^= this.uniqueDeviceIdentifier.hashCode();
        return h;
    }
}
