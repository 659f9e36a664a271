package com.selnelix.data.model;

/**
 * A live channel with the programme on now (current) and the one after it (next).
 */
public class Channel {

    private final String channelId;
    private final String logoUrl;
    private final WatchLiveItem currentItem;
    private final WatchLiveItem nextItem;

    public Channel(String channelId, String logoUrl, WatchLiveItem currentItem, WatchLiveItem nextItem) {
        this.channelId = channelId;
        this.logoUrl = logoUrl;
        this.currentItem = currentItem;
        this.nextItem = nextItem;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public WatchLiveItem getCurrentItem() {
        return currentItem;
    }

    public WatchLiveItem getNextItem() {
        return nextItem;
    }
}
