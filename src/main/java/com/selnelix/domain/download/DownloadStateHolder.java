package com.selnelix.domain.download;

import com.selnelix.downloads.model.DownloadState;

/**
 * Holds the last download state it was shown, until released.
 */
public interface DownloadStateHolder {
    DownloadState getDownloadState();

    void release();
}
