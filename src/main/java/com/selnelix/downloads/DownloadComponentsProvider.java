/*
 * Builds the download manager and the DRM event receiver on first request and returns the same
 * instances afterwards. The manager wraps a DownloadModule over the context and DownloadHelper
 * plus the ImageSaver. The data source is reached through that manager.
 */
package com.selnelix.downloads;

import android.content.Context;

import com.selnelix.corecomponents.util.image.ImageSaver;
import com.selnelix.downloads.drm.DownloadHelper;
import com.selnelix.downloads.drm2.DrmQueueReceiver;
import com.selnelix.downloads.drm2.VGDRMEventReceiver;

/**
 * Lazily creates and holds the download components.
 */
public class DownloadComponentsProvider implements DownloadsProvider {
    private final Context context;
    private final DownloadHelper config;
    private volatile DrmQueueReceiver drmEventReceiver;
    private ImageSaver threadScheduler;
    private DownloadManager downloader;

    public DownloadComponentsProvider(Context context, DownloadHelper config, boolean debugModeEnabled, ImageSaver threadScheduler) {
        this.context = context;
        this.config = config;
        this.threadScheduler = threadScheduler;
    }

    /**
     * @return the lazily created download manager.
     */
    @Override
    public DownloadManager getDownloadManager() {
        if (downloader == null) {
            final DownloadModule module = new DownloadModule(context, config);
            downloader = new DownloadManagerImpl(module, threadScheduler);
        }

        return downloader;
    }

    @Override
    public DownloadDataSource getAssetProvider() {
        // Calling this creates the manager first if it does not exist yet.
        return getDownloadManager().getDataSource();
    }

    @Override
    public DrmQueueReceiver getDrmEventReceiver() {
        // The first call creates a VGDRMEventReceiver, and later calls return that same one.
        if (drmEventReceiver == null) {
            drmEventReceiver = new VGDRMEventReceiver();
        }

        return drmEventReceiver;
    }
}
