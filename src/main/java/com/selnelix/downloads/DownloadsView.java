package com.selnelix.downloads;

import com.selnelix.analytics.AnalyticsConstants;
import com.selnelix.core.analytics.AnalyticsContract;
import com.selnelix.data.response.ServiceResponse;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;

/**
 * UI contract for download state; errorAction and dialogTag are int codes passed through by the
 * caller.
 */
public interface DownloadsView {
    public void showDownloads();

    public void showAssetState(DownloadAssetMetadata assetMetadata, int errorAction);

    public void showContentInfo(DownloadContentInfo contentInfo, int dialogTag);

    public void showContentProgress(DownloadContentInfo contentInfo, int progress, int dialogTag);

    public void showServiceResponse(ServiceResponse status, boolean show, DownloadAssetMetadata downloadAssetMetadata);

    public void showAssetError(DownloadAssetMetadata downloadAssetMetadata, int dialogTag);

    public void showAsset(DownloadAssetMetadata assetMetadata);

    /**
     * Callbacks for user actions on an asset dialog, reporting the analytics action name for each
     * action.
     */
    public interface AssetListener {
        public void onAction(AnalyticsContract.ActionName actionName);

        public void onDismiss();

        public void onRetry();
    }

    /**
     * Reports which analytics screen the progress view is showing.
     */
    public interface ProgressListener {
        public void onProgressScreen(AnalyticsContract.AnalyticsScreen screen);
    }

    /**
     * Reports an error action together with the watch mode used for analytics.
     */
    public interface ErrorListener {
        public void onErrorAction(AnalyticsContract.AnalyticsAction action, AnalyticsConstants.AnalyticsWatchMode watchMode);
    }
}
