package com.selnelix.domain.download;

/**
 * Told how the user answered before a downloaded item plays.
 */
public interface DownloadListener {
    void onStart();

    void onContinue();

    void onCancel();
}
