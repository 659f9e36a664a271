/*
 * Every field is final and set once by the constructor, and no setter exists; withBookmark is the
 * way to change the bookmark, returning a new instance and leaving this one untouched.
 */
package com.selnelix.player.model;

import com.selnelix.domain.content.ContentType;

import java.io.Serializable;

/**
 * What the player session reports about the content being played.
 */
public class PlayerSessionMetadata implements Serializable {
    private final String channelName;
    private final long duration;
    private final long bookmark;
    private final ContentType contentType;
    private final String seriesTitle;
    private final String genre;
    /**
     * Boxed, so it may be null, unlike the primitive episodeNumber.
     */
    private final Long seasonNumber;
    private final int episodeNumber;
    private final String subGenre;
    private final String programmeId;
    private final String seriesId;
    private final String seasonId;
    /**
     * Java serialization of this object also writes advertisingData and location, so both types
     * must be Serializable; Location is.
     */
    private final AdvertisingData advertisingData;
    private final Location location;

    public PlayerSessionMetadata(String channelName, long duration, long bookmark, ContentType contentType,
                                 String seriesTitle, String genre, Long seasonNumber, int episodeNumber,
                                 String subGenre, String programmeId, String seriesId, String seasonId,
                                 AdvertisingData advertisingData, Location location) {
        this.channelName = channelName;
        this.duration = duration;
        this.bookmark = bookmark;
        this.contentType = contentType;
        this.seriesTitle = seriesTitle;
        this.genre = genre;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.subGenre = subGenre;
        this.programmeId = programmeId;
        this.seriesId = seriesId;
        this.seasonId = seasonId;
        this.advertisingData = advertisingData;
        this.location = location;
    }

    /** The same metadata with another bookmark (milliseconds). */
    public PlayerSessionMetadata withBookmark(long bookmark) {
        // Passes the new bookmark in the constructor's third slot; every other field, including
        // the advertisingData and location references, is shared with this instance rather than
        // copied.
        return new PlayerSessionMetadata(channelName, duration, bookmark, contentType, seriesTitle, genre, seasonNumber,
                episodeNumber, subGenre, programmeId, seriesId, seasonId, advertisingData, location);
    }
}
