/*
 * Assembles the collaborators of the series page from the application object, the screen, the
 * navigator and the gate listener given at construction. The constructor builds the single
 * DownloadActionHandler up front from the status repository and a DownloadDependencies bundle.
 * That bundle takes the downloads controller stream, device preferences, the first-download task,
 * series-segment analytics and the screen as error registry. Play handlers and pending-action
 * gates are built fresh on each request.
 */
package com.selnelix.pdp;

import android.content.Context;
import android.os.Handler;

import com.selnelix.NowTVApp;
import com.selnelix.analytics.downloads.DownloadsAnalytics;
import com.selnelix.data.SessionManager;
import com.selnelix.data.model.SeriesItem;
import com.selnelix.settings.AppSettings;
import com.selnelix.domain.action.PlayActionHandler;
import com.selnelix.domain.download.DownloadActionHandler;
import com.selnelix.domain.download.DownloadStatusRepository;
import com.selnelix.contract.error.ErrorRegistry;
import com.selnelix.downloads.DownloadTask;
import com.selnelix.downloads.DownloadDependencies;
import com.selnelix.downloads.DownloadDetailsView;
import com.selnelix.downloads.DownloadsController;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.onboarding.DownloadsOnboardingActivity;
import com.selnelix.pdp.PdpContracts.PdpDependencies;
import com.selnelix.pdp.PdpContracts.PdpNavigator;
import com.selnelix.pdp.PdpContracts.PdpScreen;
import com.selnelix.pdp.PdpGateContracts.PdpGateListener;
import com.selnelix.playback.PlayOptionsPresenter;
import com.selnelix.util.AppPreferences;
import com.selnelix.util.UserSettings;

public class PdpDependencyProvider implements PdpDependencies {
    private final PdpScreen screen;
    private final PdpNavigator navigator;
    private final PdpGateListener gateListener;
    private DownloadStatusRepository downloadStatusRepo;
    private final Handler mainHandler;
    private Context context;
    private DownloadActionHandler downloadManager;

    public PdpDependencyProvider(final Context context, Handler mainHandler, final PdpGateListener gateListener, PdpScreen screen, final PdpNavigator navigator, DownloadStatusRepository downloadStatusRepo) {
        this.context = context;
        this.mainHandler = mainHandler;
        this.gateListener = gateListener;
        this.screen = screen;
        this.navigator = navigator;
        this.downloadStatusRepo = downloadStatusRepo;
        // Must stay after every field assignment, because createDownloadDependencies reads context
        // and screen through its helper methods.
        this.downloadManager = new DownloadDetailsView(getDownloadStatusRepo(), createDownloadDependencies());
    }

    private DownloadDependencies createDownloadDependencies() {
        return new DownloadDependencies(
                getDownloadEvents(),
                createDeviceInfo(),
                createDownloadTask(),
                createAnalytics(),
                getErrorRegistry());
    }

    @Override
    public SessionManager getSessionManager() {
        return NowTVApp.get(context).getSettingsComponent();
    }

    @Override
    public PlayActionHandler<SeriesItem> createItemSource(DownloadContentInfo contentInfo, SeriesItem series) {
        return new PlayOptionsPresenter<>(screen, contentInfo, series);
    }

    @Override
    public AppSettings getAppSettings() {
        // Returns a session object taken from the settings component; the pending-action gate
        // checks isSignedIn on this object.
        return NowTVApp.get(context).getSettingsComponent().getSkyIdSession();
    }

    @Override
    public Handler getHandler() {
        return mainHandler;
    }

    @Override
    public PdpScreen getScreen() {
        return screen;
    }

    @Override
    public PdpNavigator getNavigator() {
        return navigator;
    }

    @Override
    public PdpPendingActionGate createPendingActionGate() {
        // The gate gets the listener given at construction and the settings object, so sign-in is
        // checked through the same settings each time.
        return new PdpPendingActionGate(gateListener, getAppSettings());
    }

    @Override
    public DownloadActionHandler getDownloadManager() {
        return downloadManager;
    }

    public DownloadStatusRepository getDownloadStatusRepo(){
        return downloadStatusRepo;
    }

    public DownloadsAnalytics createAnalytics() {
        DownloadsAnalytics analytics = NowTVApp.get(context).getDownloadsAnalytics();
        // The segment is set on the analytics object before it goes into the download
        // dependencies, so download events from this page are reported under SERIES.
        analytics.setSegment(DownloadsAnalytics.Segment.SERIES);
        return analytics;
    }

    public UserSettings createDeviceInfo() {
        return new AppPreferences(context);
    }

    /**
     * Runs once a download request of this page is answered.
     */
    public DownloadTask createDownloadTask() {
        // Delegates to DownloadsOnboardingActivity.onFirstDownload, which builds the task from the
        // context.
        return DownloadsOnboardingActivity.onFirstDownload(context);
    }

    public io.reactivex.Observable<DownloadsController> getDownloadEvents() {
        return NowTVApp.get(context).getDownloadsControllerStream();
    }

    /**
     * The page's screen is shown the download errors reported while it is up.
     */
    public ErrorRegistry getErrorRegistry() {
        // When the screen does not implement ErrorRegistry, the download dependencies receive null
        // instead of a registry.
        return screen instanceof ErrorRegistry ? (ErrorRegistry) screen : null;
    }
}
