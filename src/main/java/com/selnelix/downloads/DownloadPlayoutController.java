package com.selnelix.downloads;

import com.selnelix.analytics.AnalyticsConstants.AnalyticsWatchMode;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsAction;
import com.selnelix.domain.download.DownloadListener;
import com.selnelix.domain.download.DownloadManager;
import com.selnelix.domain.download.DownloadRequest;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.util.ParentalControlUtils;
import com.selnelix.util.UserSettings;

/**
 * {@link DownloadManager} that decides what kind of playout is required for a corresponding
 * {@link VideoMetaData} object and informs the corresponding {@link DownloadRequest}.
 * Also makes sure the analytics are sent and the listener gets notified at the correct times.
 */
public class DownloadPlayoutController implements DownloadManager {
    private DownloadListener listener;
    private DownloadRequest playoutView;
    private DownloadsView.ErrorListener analytics;
    private UserSettings connectivity;

    public DownloadPlayoutController(DownloadRequest playoutView,
                                     DownloadListener listener,
                                     UserSettings connectivity,
                                     DownloadsView.ErrorListener analytics) {
        this.playoutView = playoutView;
        this.listener = listener;
        this.connectivity = connectivity;
        this.analytics = analytics;
    }

    /**
     * Builds a controller without a listener. Every listener call below checks for null, so this
     * is allowed.
     */
    public DownloadPlayoutController(DownloadRequest playoutView, UserSettings connectivity, DownloadsView.ErrorListener analytics) {
        this(playoutView, null, connectivity, analytics);
    }

    @Override
    public void requestPlayout(VideoMetaData metaData) {
        // When isKidsDownloadsPlaybackWarningShown() reports false, playback goes straight to
        // offline play and skips the rating check. The listener, if one was given, is told before
        // play starts.
        if (isOffline()) {
            if (listener != null) {
                listener.onStart();
            }
            playoutView.playOffline(metaData);
        } else {
            checkContentRating(metaData);
        }
    }

    private boolean isOffline() {
        return !connectivity.isKidsDownloadsPlaybackWarningShown();
    }

    /**
     * Compares the metadata's series id with the view's minimum rating. Content flagged as age
     * restricted goes to playDownloaded; all other content opens the player directly.
     */
    void checkContentRating(VideoMetaData contentMetaData) {
        String downloadRating = contentMetaData.getSeriesId();
        timber.log.Timber.d("dload content rating -> %s", downloadRating);
        String parentRating = playoutView.getMinRating();
        timber.log.Timber.d("min parental content rating -> %s", parentRating);

        if (ParentalControlUtils.isAgeRestricted(parentRating, downloadRating)) {
            playoutView.playDownloaded(contentMetaData);
        } else {
            startPlayback(contentMetaData);
        }
    }

    @Override
    public void onPlayoutDecision(VideoMetaData metaData, boolean playOnline) {
        // The order is fixed: the rating check starts playout first, then the continue event is
        // tracked and the listener is told. setKidsDownloadsPlaybackWarningShown on the settings
        // runs last.
        if (playOnline) {
           checkContentRating(metaData);
           trackPlayoutEvent(AnalyticsAction.DOWNLOAD_PLAYOUT_CONTINUE, AnalyticsWatchMode.CONTINUE);
           if (listener != null) {
               listener.onContinue();
           }
           connectivity.setKidsDownloadsPlaybackWarningShown();
        } else {
            // A cancel starts no playout. It only tracks the cancel event and tells the listener.
            trackPlayoutEvent(AnalyticsAction.DOWNLOAD_PLAYOUT_CANCEL, AnalyticsWatchMode.CANCEL);
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    private void trackPlayoutEvent(AnalyticsAction action, AnalyticsWatchMode watchMode) {
        analytics.track(action, watchMode);
    }

    private void startPlayback(VideoMetaData metaData) {
        playoutView.openPlayer(metaData);
    }


}
