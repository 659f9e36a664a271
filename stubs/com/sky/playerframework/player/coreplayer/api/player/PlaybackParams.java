// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer; plain Java, no media decoding.
package com.sky.playerframework.player.coreplayer.api.player;

/** What the app hands the player to open a stream. */
public class PlaybackParams {
    private String mediaLocator;
    private String failoverUrl;
    private String timedId3Key;
    private ItemType itemType = ItemType.VOD_OTT;
    private String videoEventAnalyticsId;
    private String drmScheme;
    private long startPointInSecs;
    private String videoSessionId;
    private String customerId;
    private long downloadAssetId = -1L;
    private String drmToken;
    private boolean advertsEnabled = true;

    public String getMediaLocator() { return mediaLocator; }
    public void setMediaLocator(String mediaLocator) { this.mediaLocator = mediaLocator; }
    public String getFailoverUrl() { return failoverUrl; }
    public void setFailoverUrl(String failoverUrl) { this.failoverUrl = failoverUrl; }
    public String getTimedId3Key() { return timedId3Key; }
    public void setTimedId3Key(String timedId3Key) { this.timedId3Key = timedId3Key; }
    public ItemType getItemType() { return itemType; }
    public void setItemType(ItemType itemType) { this.itemType = itemType; }
    public String getVideoEventAnalyticsId() { return videoEventAnalyticsId; }
    public void setVideoEventAnalyticsId(String id) { this.videoEventAnalyticsId = id; }
    public String getDrmScheme() { return drmScheme; }
    public void setDrmScheme(String drmScheme) { this.drmScheme = drmScheme; }
    public long getStartPointInSecs() { return startPointInSecs; }
    public void setStartPointInSecs(long startPointInSecs) { this.startPointInSecs = startPointInSecs; }
    public String getVideoSessionId() { return videoSessionId; }
    public void setVideoSessionId(String videoSessionId) { this.videoSessionId = videoSessionId; }
    public String getCustomerId() { return customerId; }
    public void setCustomerId(String customerId) { this.customerId = customerId; }
    public long getDownloadAssetId() { return downloadAssetId; }
    public void setDownloadAssetId(long downloadAssetId) { this.downloadAssetId = downloadAssetId; }
    public String getDrmToken() { return drmToken; }
    public void setDrmToken(String drmToken) { this.drmToken = drmToken; }
    public boolean isAdvertsEnabled() { return advertsEnabled; }
    public void setAdvertsEnabled(boolean advertsEnabled) { this.advertsEnabled = advertsEnabled; }
    public boolean isLive() { return itemType == ItemType.LINEAR_OTT; }
}
