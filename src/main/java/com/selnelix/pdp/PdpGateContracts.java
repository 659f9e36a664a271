/*
 * Pairs the gate's view side, which takes episode callbacks, with the listener the gate reports
 * granted or held requests to.
 */
package com.selnelix.pdp;

import com.selnelix.data.model.SeriesItem;
import com.selnelix.downloads.DownloadEventHandler.DownloadProgress;
import com.selnelix.view.adapter.episode.EpisodeCallbacks;

public interface PdpGateContracts {
    interface PdpGateView extends EpisodeCallbacks {
    }

    interface PdpGateListener {
        void onAccessRequired();
        void onItemActionRequested(SeriesItem contentId, DownloadProgress downloadProgress);
        void onAccessRequiredForItem();
        void onDownloadRequested(DownloadProgress downloadProgress, SeriesItem item, int parentIndex);
    }
}
