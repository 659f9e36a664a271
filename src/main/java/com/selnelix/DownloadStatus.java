package com.selnelix;

import com.selnelix.downloads.model.DownloadState;

/**
 * The download status of one item, keyed by its content id in the map the series page hands to its
 * episode list (PdpContracts.PdpScreen.showMoreLikeThis).
 */
public class DownloadStatus {

    private final DownloadState state;
    private final int progress;

    public DownloadStatus(DownloadState state, int progress) {
        this.state = state;
        this.progress = progress;
    }

    public DownloadState getState() {
        return state;
    }

    /** Percent downloaded. */
    public int getProgress() {
        return progress;
    }
}
