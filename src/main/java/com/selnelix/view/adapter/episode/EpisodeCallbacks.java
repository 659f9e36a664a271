package com.selnelix.view.adapter.episode;

import com.selnelix.data.model.SeriesItem;
import com.selnelix.downloads.DownloadEventHandler.DownloadProgress;

/**
 * Actions asked for on an episode of the series list: download it, or act on the item (play it).
 */
public interface EpisodeCallbacks {

    void requestDownload(DownloadProgress downloadProgress, SeriesItem series, int episodeIndex);

    void requestItemAction(SeriesItem contentId, DownloadProgress downloadProgress);
}
