package com.sky.playerframework.player.addons.adverts.freewheel.lib.model;

import java.util.List;
import java.util.Map;

/**
 * One advert of a break: its media files by MIME type, length in milliseconds, skip offset
 * ("HH:mm:ss", or null when it cannot be skipped) and click-through link.
 */
public class Advert {
    private final String id;
    private final Map<String, List<String>> mediaFileUrls;
    private final int duration;
    private final String skipOffset;
    private final String clickThroughUrl;

    public Advert(String id, Map<String, List<String>> mediaFileUrls, int duration, String skipOffset,
                  String clickThroughUrl) {
        this.id = id;
        this.mediaFileUrls = mediaFileUrls;
        this.duration = duration;
        this.skipOffset = skipOffset;
        this.clickThroughUrl = clickThroughUrl;
    }

    public String getId() {
        return id;
    }

    public Map<String, List<String>> getMediaFileUrls() {
        return mediaFileUrls;
    }

    public int getDuration() {
        return duration;
    }

    public String getSkipOffset() {
        return skipOffset;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }
}
