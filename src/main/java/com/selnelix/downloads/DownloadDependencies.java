/*
 * Holds the collaborators a download presenter reads once at construction: the controller stream,
 * user settings, completion task, analytics and error registry. It also acts as a factory. It
 * returns a new item updater and a new disposable wrapper on every call. The config loader and
 * kids whitelist are read from static providers each time.
 */
package com.selnelix.downloads;

import com.selnelix.analytics.downloads.DownloadsAnalytics;
import com.selnelix.common.CommonHelper;
import com.selnelix.common.DisposableWrapper;
import com.selnelix.contract.error.ErrorRegistry;
import com.selnelix.provider.ReactServices;
import com.selnelix.react.ConfigLoader;
import com.selnelix.util.ClassificationWhitelists;
import com.selnelix.util.UserSettings;

import java.util.List;

/**
 * Contains all the necessary info that a download controller should support to function with all lifecycle events
 * (downloading, pausing, removing, etc).
 */
public class DownloadDependencies {
    private final io.reactivex.Observable<DownloadsController> repositoryStream;
    private final UserSettings connectivity;
    private final DownloadTask listener;
    private final DownloadsAnalytics analytics;
    private ErrorRegistry errorHandler;

    public DownloadDependencies(io.reactivex.Observable<DownloadsController> repositoryStream,
                                UserSettings connectivity,
                                DownloadTask listener,
                                DownloadsAnalytics analytics,
                                ErrorRegistry errorHandler) {
        this.repositoryStream = repositoryStream;
        this.connectivity = connectivity;
        this.listener = listener;
        this.analytics = analytics;
        this.errorHandler = errorHandler;
    }

    io.reactivex.Observable<DownloadsController> getRepositoryStream() {
        return repositoryStream;
    }

    public UserSettings getUserSettings() {
        return connectivity;
    }

    DownloadTask getDownloadTask() {
        return listener;
    }

    public DownloadsAnalytics getAnalytics() {
        return analytics;
    }

    ErrorRegistry getErrorRegistry() {
        return errorHandler;
    }

    /**
     * Uses the stream passed in, not the stored field. The presenter passes its own stream, which
     * came from this object.
     */
    DownloadItemUpdater createItemUpdater(io.reactivex.Observable<DownloadsController> repositoryStream,
                                          DownloadItemUpdater.CancelOrDeleteCallback onFinished,
                                          DownloadsView downloadManager) {
        return new DownloadItemUpdater(repositoryStream, onFinished, downloadManager);
    }

    /**
     * Read from ReactServices on every call; nothing is kept here.
     */
    public ConfigLoader getConfigLoaderHolder() {
        return ReactServices.getConfigLoader();
    }

    /**
     * Read from ClassificationWhitelists on every call; nothing is cached here.
     */
    List<Object> getKidsClassificationWhitelist() {
        return ClassificationWhitelists.getKidsClassificationWhitelist();
    }

    /**
     * Each call gives a new CommonHelper, so presenters never share a wrapper, and disposing one
     * leaves the others running.
     */
    public DisposableWrapper createDisposableWrapper() {
        return new CommonHelper();
    }
}
