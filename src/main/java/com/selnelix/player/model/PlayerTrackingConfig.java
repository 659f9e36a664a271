package com.selnelix.player.model;

public abstract class PlayerTrackingConfig {

    public abstract String getAppVersionName();

    public abstract String getPlayerName();

    public abstract String getClientKey();

    public abstract String getGatewayUrl();

    public abstract String getUniqueDeviceIdentifier();
}
