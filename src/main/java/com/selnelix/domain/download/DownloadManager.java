package com.selnelix.domain.download;

import com.selnelix.player.model.VideoMetaData;

/**
 * Plays a downloaded item: asks first when that is needed, then checks its rating.
 */
public interface DownloadManager {
    void requestPlayout(VideoMetaData metaData);

    void onPlayoutDecision(VideoMetaData metaData, boolean playOnline);
}
