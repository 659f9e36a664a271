package com.selnelix.player.model;

public abstract class FacadeConfig {

    public abstract String getAppTerritory();

    public abstract ConvivaConfig getConvivaConfig();

    public abstract String getVamBaseUrl();
}
