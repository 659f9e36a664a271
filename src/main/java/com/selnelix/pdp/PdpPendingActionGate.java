/*
 * Holds back downloads and item actions until the user is signed in. Each request checks
 * isSignedIn on the settings: when signed in it goes to the listener at once, otherwise its
 * arguments are stored and the listener is told that access is required. The matching resume
 * method later replays the stored arguments. Downloads and item actions use separate fields, so
 * one of each can wait at a time, and a newer request of the same kind overwrites the older one.
 */
package com.selnelix.pdp;

import com.selnelix.data.model.SeriesItem;
import com.selnelix.settings.AppSettings;
import com.selnelix.downloads.DownloadEventHandler.DownloadProgress;

public class PdpPendingActionGate implements PdpGateContracts.PdpGateView {
    private PdpGateContracts.PdpGateListener listener;
    private AppSettings appSettings;
    private DownloadProgress pendingDownload;
    private SeriesItem pendingItem;
    private int pendingIndex;
    private SeriesItem pendingActionItem;
    private DownloadProgress pendingActionProgress;

    PdpPendingActionGate(PdpGateContracts.PdpGateListener listener, AppSettings appSettings) {
        this.listener = listener;
        this.appSettings = appSettings;
    }

    @Override
    public void requestDownload(DownloadProgress downloadProgress, SeriesItem series, int episodeIndex) {
        if (appSettings.isSignedIn()) {
            listener.onDownloadRequested(downloadProgress, series, episodeIndex);
        } else {
            pendingDownload = downloadProgress;
            pendingItem = series;
            pendingIndex = episodeIndex;
            listener.onAccessRequired();
        }
    }

    /**
     * Replays without checking sign-in again. If no download was ever held, the listener receives
     * null arguments and index 0.
     */
    public void resumePendingDownload() {
        listener.onDownloadRequested(pendingDownload, pendingItem, pendingIndex);
    }

    @Override
    public void requestItemAction(SeriesItem contentId, DownloadProgress downloadProgress) {
        if (appSettings.isSignedIn()) {
            listener.onItemActionRequested(contentId, downloadProgress);
        } else {
            pendingActionItem = contentId;
            pendingActionProgress = downloadProgress;
            listener.onAccessRequiredForItem();
        }
    }

    /**
     * Replays the item action last held, with the progress it was asked with.
     */
    public void resumePendingItemAction() {
        listener.onItemActionRequested(pendingActionItem, pendingActionProgress);
    }

    public void release() {
        listener = null;
    }
}
