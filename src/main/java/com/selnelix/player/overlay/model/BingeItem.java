package com.selnelix.player.overlay.model;

import com.selnelix.player.binge.NextItemModel;
import com.selnelix.player.model.VideoMetaData;

/**
 * The item a binge countdown offers: the video to play, what the next-item overlay shows of it,
 * and whether it may play without the viewer asking.
 */
public class BingeItem {

    private final VideoMetaData videoMetaData;
    private final NextItemModel nextItemModel;
    private final boolean autoplay;

    public BingeItem(VideoMetaData videoMetaData, NextItemModel nextItemModel, boolean autoplay) {
        this.videoMetaData = videoMetaData;
        this.nextItemModel = nextItemModel;
        this.autoplay = autoplay;
    }

    public VideoMetaData getVideoMetaData() {
        return videoMetaData;
    }

    public NextItemModel getNextItemModel() {
        return nextItemModel;
    }

    public boolean isAutoplay() {
        return autoplay;
    }
}
