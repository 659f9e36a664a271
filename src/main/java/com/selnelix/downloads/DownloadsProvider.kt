package com.selnelix.downloads

import com.selnelix.downloads.drm2.DrmQueueReceiver

/**
 * Downloads Provider interface giving access to all
 * neccessary components for downloads.
 *
 */
interface DownloadsProvider {
    fun getDownloadManager(): DownloadManager
    fun getAssetProvider(): DownloadDataSource
    fun getDrmEventReceiver(): DrmQueueReceiver
}
