package com.sky.playerframework.player.addons.adverts.freewheel.lib.model;

import java.util.List;

/**
 * An advert break at a content position in milliseconds (0 for the pre-roll, Integer.MAX_VALUE
 * for the post-roll); its duration is the sum of its adverts'. The start time is the wall clock
 * when it started playing.
 */
public class AdvertBreak {
    private final long position;
    private final List<Advert> adverts;
    private long startTime;

    public AdvertBreak(long position, List<Advert> adverts) {
        this.position = position;
        this.adverts = adverts;
    }

    public long getPosition() {
        return position;
    }

    public List<Advert> getAdverts() {
        return adverts;
    }

    public int getDuration() {
        int duration = 0;
        for (Advert advert : adverts) {
            duration += advert.getDuration();
        }
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** The entry kept in the played-adverts store. */
    public String getStoreEntry() {
        return String.valueOf(position);
    }
}
