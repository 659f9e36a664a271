package com.selnelix.player.model;

public abstract class ConvivaConfig {

    public abstract String getAppVersionName();

    public abstract String getPlayerName();

    public abstract String getClientKey();

    public abstract String getGatewayUrl();
}
