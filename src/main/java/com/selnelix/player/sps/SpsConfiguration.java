/*
 * Carries the SPS start-up settings as an immutable object made only through Builder. Each builder
 * setter stores one value and returns the builder for chaining, and build() copies every field
 * into a new SpsConfiguration. Several getters rename or derive their value: debugMode is read as
 * isStageEnvironment, endpointHost as getServerUrl, packageName as getClientId, and proxyEnabled
 * is inverted into isSignatureRequired. A builder setter left uncalled leaves its Java default,
 * false for the two booleans and null for everything else, since build() checks nothing.
 */
package com.selnelix.player.sps;

import com.sky.sps.api.play.payload.SpsDeviceType;
import com.sky.sps.client.SpsProposition;
import com.sky.sps.client.SpsProvider;

import java.util.List;

/**
 * What SpsService.init needs, built by SpsInitializer from React Native config and the device.
 */
public final class SpsConfiguration {
    /**
     * Fixed for every configuration; no builder setter changes it.
     */
    private static final String PLATFORM = "ANDROID";

    private final boolean debugMode;
    private final String endpointHost;
    private final String bouquetId;
    private final Long serverTimestamp;
    private final SpsProposition proposition;
    private final SpsProvider provider;
    private final String packageName;
    private final String territory;
    private final boolean proxyEnabled;
    private final SpsDeviceType deviceType;
    private final List<SpsCapabilities> capabilities;
    private final List<String> thirdParties;

    /**
     * Private, so instances come only from build(), which passes the builder itself so that each
     * field is read once here.
     */
    private SpsConfiguration(Builder builder) {
        debugMode = builder.debugMode;
        endpointHost = builder.endpointHost;
        bouquetId = builder.bouquetId;
        serverTimestamp = builder.serverTimestamp;
        proposition = builder.proposition;
        provider = builder.provider;
        packageName = builder.packageName;
        territory = builder.territory;
        proxyEnabled = builder.proxyEnabled;
        deviceType = builder.deviceType;
        // The lists are kept by reference, so a caller that changes its list after build() also
        // changes this configuration's list.
        capabilities = builder.capabilities;
        thirdParties = builder.thirdParties;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Debug builds talk to the stage environment. */
    public boolean isStageEnvironment() {
        return debugMode;
    }

    public String getServerUrl() {
        return endpointHost;
    }

    public String getClientId() {
        return packageName;
    }

    public String getPlatform() {
        return PLATFORM;
    }

    /** Requests are signed unless they go through a proxy that signs them. */
    public boolean isSignatureRequired() {
        // For example, proxyEnabled true gives false here, and the default false gives true.
        return !proxyEnabled;
    }

    public SpsProposition getProposition() {
        return proposition;
    }

    public SpsProvider getProvider() {
        return provider;
    }

    public String getTerritory() {
        return territory;
    }

    public SpsDeviceType getDeviceType() {
        return deviceType;
    }

    public List<SpsCapabilities> getCapabilities() {
        return capabilities;
    }

    public List<String> getThirdParties() {
        return thirdParties;
    }

    /**
     * One builder can build several configurations. Each takes the values set so far, and any list
     * given to the builder is shared among them.
     */
    public static final class Builder {
        private boolean debugMode;
        private String endpointHost;
        private String bouquetId;
        private Long serverTimestamp;
        private SpsProposition proposition;
        private SpsProvider provider;
        private String packageName;
        private String territory;
        private boolean proxyEnabled;
        private SpsDeviceType deviceType;
        private List<SpsCapabilities> capabilities;
        private List<String> thirdParties;

        public Builder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder endpointHost(String endpointHost) {
            this.endpointHost = endpointHost;
            return this;
        }

        public Builder bouquetId(String bouquetId) {
            this.bouquetId = bouquetId;
            return this;
        }

        /**
         * A Long, so null is allowed here and is also the default.
         */
        public Builder serverTimestamp(Long serverTimestamp) {
            this.serverTimestamp = serverTimestamp;
            return this;
        }

        public Builder proposition(SpsProposition proposition) {
            this.proposition = proposition;
            return this;
        }

        public Builder provider(SpsProvider provider) {
            this.provider = provider;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder territory(String territory) {
            this.territory = territory;
            return this;
        }

        public Builder proxyEnabled(boolean proxyEnabled) {
            this.proxyEnabled = proxyEnabled;
            return this;
        }

        public Builder deviceType(SpsDeviceType deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder capabilities(List<SpsCapabilities> capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        public Builder thirdParties(List<String> thirdParties) {
            this.thirdParties = thirdParties;
            return this;
        }

        /**
         * No field is checked, so a missing endpointHost or proposition shows up only when a
         * caller of its getter uses it.
         */
        public SpsConfiguration build() {
            return new SpsConfiguration(this);
        }
    }
}
