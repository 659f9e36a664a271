package com.selnelix.domain.download;

import com.selnelix.player.model.VideoMetaData;

/**
 * The screen that plays a downloaded item.
 */
public interface DownloadRequest {
    void playOffline(VideoMetaData metaData);

    void playDownloaded(VideoMetaData metaData);

    void openPlayer(VideoMetaData metaData);

    String getMinRating();
}
