package com.selnelix.downloads

import com.selnelix.downloads.drm2.DrmEventReceiver

/**
 * Downloads Provider interface giving access to all
 * neccessary components for downloads.
 *
 */
interface DownloadsProvider {
    fun getDownloadManager(): DownloadsManager
    fun getAssetProvider(): AssetProvider
    fun getDrmEventReceiver(): DrmEventReceiver
}
