/*
 * Contract for a downloads screen: close it, open a download with a dialog tag, and report start,
 * pause, resume, item progress and errors for analytics. The nested listener interfaces are
 * callbacks for an asset's actions, dismiss and retry, for the end of an error dialog, and for
 * tracking an action with a watch mode.
 */
package com.selnelix.downloads;

import com.selnelix.analytics.AnalyticsConstants;
import com.selnelix.domain.analytics.AnalyticsContract;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen;
import com.selnelix.error.model.ServiceResponse;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;

public interface DownloadsView {
    public void close();

    public void trackResume(DownloadAssetMetadata assetMetadata, int errorAction);

    public void openDownload(DownloadContentInfo contentInfo, int dialogTag);

    public void trackItem(DownloadContentInfo contentInfo, int progress, int dialogTag);

    public void trackError(ServiceResponse status, boolean show, DownloadAssetMetadata downloadAssetMetadata);

    public void trackPause(DownloadAssetMetadata downloadAssetMetadata, int dialogTag);

    public void trackStart(DownloadAssetMetadata assetMetadata);

    public interface AssetListener {
        public void onAction(AnalyticsContract.ActionName actionName);

        public void onDismiss();

        public void onRetry();
    }

    public interface ProgressListener {
        public void onErrorDialogFinished(AnalyticsScreen screen);
    }

    public interface ErrorListener {
        public void track(AnalyticsAction action, AnalyticsConstants.AnalyticsWatchMode watchMode);
    }
}
