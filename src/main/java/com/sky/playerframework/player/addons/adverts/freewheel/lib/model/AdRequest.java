package com.sky.playerframework.player.addons.adverts.freewheel.lib.model;

/**
 * A request for the advert schedule of one stream. Numbers left unset are 0.
 */
public abstract class AdRequest {
    public String advertData;
    public String profileId;
    public String videoId;
    public String serverUrl;
    public String networkId;
    public String assetId;
    public String contentReference;
    public String sectionId;
    public int minBitrate;
    public int maxBitrate;
    public int maxDuration;
    public String adMetadata;
}
