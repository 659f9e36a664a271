/*
 * Holds the app-level Conviva settings, written through the nested Builder and read back through
 * accessors; any value not given reads as null.
 */
package com.sky.playerframework.player.addons.analytics.conviva;

/**
 * The Conviva set-up of the app: client key, gateway, player name, app version and device id.
 */
public class ConvivaConfigBuilder {

    private String playerName;
    private String viewerId;
    private String appVersion;
    private String deviceId;
    private String frameworkVersion;
    /**
     * Passed on as given; nothing here checks that it is present.
     */
    private String clientKey;
    private String gatewayUrl;

    public static Builder builder() {
        return new Builder();
    }

    public String playerName() {
        return playerName;
    }

    public String viewerId() {
        return viewerId;
    }

    public String appVersion() {
        return appVersion;
    }

    public String deviceId() {
        return deviceId;
    }

    public String frameworkVersion() {
        return frameworkVersion;
    }

    public String clientKey() {
        return clientKey;
    }

    public String gatewayUrl() {
        return gatewayUrl;
    }

    /**
     * Writes into the one config created with it, so values set after build still reach the
     * returned object.
     */
    public static class Builder {
        private final ConvivaConfigBuilder config = new ConvivaConfigBuilder();

        public Builder playerName(String playerName) {
            config.playerName = playerName;
            return this;
        }

        public Builder appVersion(String appVersion) {
            config.appVersion = appVersion;
            return this;
        }

        public Builder deviceId(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public Builder clientKey(String clientKey) {
            config.clientKey = clientKey;
            return this;
        }

        public Builder gatewayUrl(String gatewayUrl) {
            config.gatewayUrl = gatewayUrl;
            return this;
        }

        /**
         * Hands back that same config rather than a copy, so two builds from one Builder return
         * the same instance.
         */
        public ConvivaConfigBuilder build() {
            return config;
        }
    }
}
