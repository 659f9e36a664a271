/*
 * Builds DRM and download components. provideDrmController delegates to DrmControllerFactory, and
 * provideDownloadsProvider wraps a newly requested controller in a DrmDownloadHelperImpl. It then
 * passes that helper, the mock flag and the image saver to DownloadComponentsProvider.
 */
package com.selnelix.player.legacy.module

import android.content.Context
import com.selnelix.corecomponents.util.image.ImageSaver
import com.selnelix.downloads.DownloadComponentsProvider
import com.selnelix.downloads.DownloadsProvider
import com.selnelix.player.legacy.drm.DrmController
import com.selnelix.player.legacy.drm.DrmControllerFactory
import com.selnelix.player.legacy.drm.DrmDownloadHelperImpl

internal class FacadeModule {

    fun provideDrmController(context: Context): DrmController {
        return DrmControllerFactory.create(context)
    }

    fun provideDownloadsProvider(
        context: Context,
        mockFlavor: Boolean,
        imageSaver: ImageSaver
    ): DownloadsProvider =
        DownloadComponentsProvider(context, drmDownloadHelperImpl(context), mockFlavor, imageSaver)

    /**
     * Asks the factory again on each call and passes the application context rather than the given
     * context.
     */
    private fun drmDownloadHelperImpl(context: Context): DrmDownloadHelperImpl =
        DrmDownloadHelperImpl(provideDrmController(context.applicationContext))
}
