/*
 * A live channel whose id, logo and current and next WatchLiveItem are fixed by the constructor.
 * Its name, now-and-next URL and content restrictions are filled in afterwards through setters and
 * stay null until then.
 */
package com.selnelix.data.model;

import java.util.ArrayList;

/**
 * A live channel with the programme on now (current) and the one after it (next).
 */
public class Channel {

    private final String channelId;
    private final String logoUrl;
    private final WatchLiveItem currentItem;
    private final WatchLiveItem nextItem;
    private String channelName;
    private String nowAndNextUrl;
    private ArrayList<String> contentRestrictions;

    /**
     * Accepts null for any argument; nothing is checked.
     */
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

    /**
     * Both items are returned as given; currentItem and nextItem are not compared or ordered here.
     */
    public WatchLiveItem getCurrentItem() {
        return currentItem;
    }

    public WatchLiveItem getNextItem() {
        return nextItem;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getNowAndNextUrl() {
        return nowAndNextUrl;
    }

    public void setNowAndNextUrl(String nowAndNextUrl) {
        this.nowAndNextUrl = nowAndNextUrl;
    }

    public ArrayList<String> getContentRestrictions() {
        return contentRestrictions;
    }

    /**
     * Stores the given list itself, so changes made to it later show through
     * getContentRestrictions.
     */
    public void setContentRestrictions(ArrayList<String> contentRestrictions) {
        this.contentRestrictions = contentRestrictions;
    }
}
