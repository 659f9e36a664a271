package com.selnelix.downloads;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.nds.vgdrm.api.download.VGDrmDownloader;
import com.nds.vgdrm.api.generic.VGDrmFactory;
import com.selnelix.JsSide;
import com.selnelix.NowTVApp;
import com.selnelix.contract.DownloadsContract;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.sps.CancelledTransactionStore;
import com.selnelix.provider.ReactServices;
import com.selnelix.react.ReactEventHandler;
import com.selnelix.util.AppPreferences;
import com.sky.sps.api.downloads.SpsDownloadStatus;
import com.selnelix.contracts.DrmErrorContract;
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen;
import com.selnelix.downloads.drmerror.DrmErrorDataSource;
import com.selnelix.downloads.drmerror.DrmErrorPresenter;
import com.selnelix.error.DialogAction;
import com.selnelix.features.FeatureFlag;
import com.selnelix.view.model.ErrorModel;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadEngine;
import com.sky.sps.client.SpsLibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import eu.sky.atlas.prod.es.R;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import static com.selnelix.downloads.DownloadTestRig.metadata;
import static com.selnelix.downloads.DownloadTestRig.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadsControllerTest {
    private NowTVApp app;
    private DownloadsController controller;

    @Before
    public void setUp() {
        app = (NowTVApp) RuntimeEnvironment.getApplication();
        SideloadEngine.getInstance().deleteAllAssets();
        Realm.deleteAll(new RealmConfiguration.Builder().name("downloads.realm").build());
        controller = app.getDownloadsController().blockingFirst();
        DownloadTestRig.entitleAndActivate();
    }

    private void start(String contentId) {
        DownloadTestRig.await(controller.startDownload(metadata(contentId)).test()).assertValue(true);
    }

    @Test
    public void appStartRunsTheDownloadChecksAndAsksForTheCleanUpService() {
        DownloadTestRig.settle();
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals("CLEAN_UP_DOWNLOADS_ACTION", service.getAction());
    }

    @Test
    public void cleanUpServiceDeletesExpiredDownloads() throws Exception {
        start("svc1");
        DownloadTestRig.runEngine(Duration.ofSeconds(5));
        SideloadEngine.getInstance().expireForTest("asset-svc1");

        Intent intent = new Intent(app, DownloadsIntentService.class).setAction("CLEAN_UP_DOWNLOADS_ACTION");
        DownloadsIntentService service = Robolectric.buildIntentService(DownloadsIntentService.class, intent).create().get();
        Thread worker = new Thread(() -> service.onHandleIntent(intent));
        worker.start();
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }
        DownloadTestRig.settle();

        assertNull(record("svc1"));
    }

    /** A screen with the DRM queue's error presenter attached; finish dialogs and plain dialogs are kept. */
    private void attachDrmErrorScreen(List<ErrorModel> finishDialogs, List<ErrorModel> dialogs) {
        Context context = app;
        context.getSharedPreferences(context.getString(R.string.shared_preference_key), Context.MODE_PRIVATE)
                .edit().putString("featureToggles", "{\"downloads\":true}").commit();
        FeatureFlag.reset();
        DrmErrorContract.View view = new DrmErrorContract.View() {
            @Override
            public void showFinishErrorDialog(ErrorModel error, DrmErrorContract.DialogHandler handler) {
                finishDialogs.add(error);
                handler.onClick(null, DialogAction.ACTION_FINISH_OK);
            }

            @Override
            public void showErrorDialog(ErrorModel error, DrmErrorContract.DialogHandler handler) {
                dialogs.add(error);
            }

            @Override
            public AnalyticsScreen getAnalyticsScreen() {
                return AnalyticsScreen.MY_DOWNLOADS;
            }
        };
        DrmErrorPresenter presenter = new DrmErrorPresenter(
                controllerReceiver(), app.getDownloadsAnalytics(), new DrmErrorDataSource(app));
        presenter.onViewAttached(view, AnalyticsScreen.MY_DOWNLOADS);
    }

    @Test
    public void queueSuspendedForLackOfStorageShowsTheFinishDialog() {
        List<ErrorModel> finishDialogs = new ArrayList<>();
        attachDrmErrorScreen(finishDialogs, new ArrayList<>());

        VGDrmFactory.getInstance().getVGDrmDownloader().setQueueState(app,
                VGDrmDownloader.VGDrmQueueState.VGDRM_SUSPENDED,
                VGDrmDownloader.VGDrmQueueSuspendReason.VGDRM_INSUFFICIENT_STORAGE);
        DownloadTestRig.settle();

        assertEquals(1, finishDialogs.size());
        assertEquals(R.string.download_error_disk_full, finishDialogs.get(0).getMessageResId());
    }

    @Test
    public void queueSuspendedWithMobileDataOffShowsItsDialogWhileADownloadWaits() {
        List<ErrorModel> dialogs = new ArrayList<>();
        attachDrmErrorScreen(new ArrayList<>(), dialogs);
        start("q1");

        VGDrmFactory.getInstance().getVGDrmDownloader().setQueueState(app,
                VGDrmDownloader.VGDrmQueueState.VGDRM_SUSPENDED,
                VGDrmDownloader.VGDrmQueueSuspendReason.VGDRM_3G_DISABLED);
        DownloadTestRig.settleUntil(() -> !dialogs.isEmpty(), 500);

        assertEquals(1, dialogs.size());
        assertEquals(R.string.download_error_mobile_data_off, dialogs.get(0).getMessageResId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void myDownloadsListsEveryDownloadAndTheKidsListOnlyWhitelistedClassifications() throws Exception {
        DownloadTestRig.await(controller.startDownload(metadata("kid1", "U")).test()).assertValue(true);
        start("film1");
        ((ReactEventHandler) ReactServices.getErrorReporter()).setConfig(
                JsSide.map("{\"features\":{\"kidsDownloadsClassificationWhitelistFilter\":[\"U\"]}}"));
        List<List<DownloadContentInfo>> shown = new ArrayList<>();
        DownloadsContract.DownloadsView view = (DownloadsContract.DownloadsView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DownloadsContract.DownloadsView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showDownloads")) {
                        shown.add((List<DownloadContentInfo>) args[0]);
                    }
                    return null;
                });
        MyDownloadsPresenter presenter = new MyDownloadsPresenter(view, new DownloadDependencies(
                app.getDownloadsControllerStream(), new AppPreferences(app), null, app.getDownloadsAnalytics(), null));

        presenter.notifyCompleted();
        DownloadTestRig.settleUntil(() -> shown.size() == 1, 500);
        presenter.refreshDownloads();
        DownloadTestRig.settleUntil(() -> shown.size() == 2, 500);

        assertEquals(2, shown.get(0).size());
        assertEquals(1, shown.get(1).size());
        assertEquals("kid1", shown.get(1).get(0).getAssetMetadata().getTitle());
    }

    @Test
    public void resumeAllAfterStartRestartsAPausedDownload() {
        start("ra1");
        DownloadTestRig.runEngine(Duration.ofMillis(1500));
        controller.pauseDownload("ra1");
        DownloadTestRig.runEngine(Duration.ofSeconds(3));

        DownloadTestRig.await(controller.resumeAllDownloads().test()).assertValue(true);
        DownloadTestRig.runEngine(Duration.ofSeconds(5));

        assertEquals(com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState.COMPLETED,
                SideloadEngine.getInstance().getSideloadState(record("ra1").getFileSize()));
    }

    @Test
    public void pauseAllSendsTheCancelsSpsHadNotConfirmed() {
        start("pa1");
        String transactionId = record("pa1").getImageUrl();
        // A cancel SPS did not answer is kept for later, as the manager does on a failed cancel call.
        new CancelledTransactionStore(app.getSharedPreferences(app.getPackageName() + "DRM_DOWNLOAD_SHARED_PREFS",
                Context.MODE_PRIVATE)).addCancelled(transactionId);

        DownloadTestRig.await(controller.pauseAllDownloads().test()).assertValue(true);

        assertEquals(SpsDownloadStatus.CANCELLED, SpsLibrary.getApi().getStatus(transactionId));
    }

    private com.selnelix.downloads.drm2.DrmQueueReceiver controllerReceiver() {
        com.selnelix.downloads.drm2.VGDRMEventReceiver receiver = new com.selnelix.downloads.drm2.VGDRMEventReceiver();
        receiver.register(app);
        return receiver;
    }

    @Test
    public void pauseAndResumeThroughTheController() {
        start("pc1");
        DownloadTestRig.runEngine(Duration.ofMillis(1500));
        controller.pauseDownload("pc1");
        DownloadTestRig.runEngine(Duration.ofSeconds(3));
        assertEquals(com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState.PAUSED,
                SideloadEngine.getInstance().getSideloadState(record("pc1").getFileSize()));
        controller.resumeDownload("pc1");
        DownloadTestRig.runEngine(Duration.ofSeconds(5));
        assertTrue(SideloadEngine.getInstance().getSideloadState(record("pc1").getFileSize())
                == com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState.COMPLETED);
    }
}
