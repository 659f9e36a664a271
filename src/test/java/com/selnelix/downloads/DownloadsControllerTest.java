package com.selnelix.downloads;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.nds.vgdrm.api.download.VGDrmDownloader;
import com.nds.vgdrm.api.generic.VGDrmFactory;
import com.selnelix.NowTVApp;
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

    @Test
    public void queueSuspendedForLackOfStorageShowsTheFinishDialog() {
        Context context = app;
        context.getSharedPreferences(context.getString(R.string.shared_preference_key), Context.MODE_PRIVATE)
                .edit().putString("featureToggles", "{\"downloads\":true}").commit();
        FeatureFlag.reset();
        List<ErrorModel> finishDialogs = new ArrayList<>();
        DrmErrorContract.View view = new DrmErrorContract.View() {
            @Override
            public void showFinishErrorDialog(ErrorModel error, DrmErrorContract.DialogHandler handler) {
                finishDialogs.add(error);
                handler.onClick(null, DialogAction.ACTION_FINISH_OK);
            }

            @Override
            public void showErrorDialog(ErrorModel error, DrmErrorContract.DialogHandler handler) {
            }

            @Override
            public AnalyticsScreen getAnalyticsScreen() {
                return AnalyticsScreen.MY_DOWNLOADS;
            }
        };
        DrmErrorPresenter presenter = new DrmErrorPresenter(
                controllerReceiver(), app.getDownloadsAnalytics(), new DrmErrorDataSource(app));
        presenter.onViewAttached(view, AnalyticsScreen.MY_DOWNLOADS);

        VGDrmFactory.getInstance().getVGDrmDownloader().setQueueState(app,
                VGDrmDownloader.VGDrmQueueState.VGDRM_SUSPENDED,
                VGDrmDownloader.VGDrmQueueSuspendReason.VGDRM_INSUFFICIENT_STORAGE);
        DownloadTestRig.settle();

        assertEquals(1, finishDialogs.size());
        assertEquals(R.string.download_error_disk_full, finishDialogs.get(0).getMessageResId());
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
