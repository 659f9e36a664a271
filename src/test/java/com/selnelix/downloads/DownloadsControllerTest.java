/*
 * Robolectric tests for the app's downloads controller working with the sideload engine and the
 * SPS API. setUp empties the engine and the "downloads.realm" store, takes the controller's first
 * emission, and then grants entitlement and activation, so each test starts clean and past the
 * checks. Tests start downloads, advance the engine with DownloadTestRig, and assert on records,
 * engine state, SPS status, started services and dialogs shown over MainActivity. Two paths run
 * outside the controller: the clean-up intent service on a worker thread, and a
 * MyDownloadsPresenter wired to a proxy view that records each list it is shown.
 */
package com.selnelix.downloads;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
import com.selnelix.features.FeatureFlag;
import com.selnelix.view.activity.MainActivity;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadEngine;
import com.sky.sps.client.SpsLibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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
        // blockingFirst waits for the app's controller stream to emit, so every test works on the
        // controller the app itself holds.
        controller = app.getDownloadsController().blockingFirst();
        // Granted last, so the downloads each test starts pass the entitlement and activation
        // checks.
        DownloadTestRig.entitleAndActivate();
    }

    private void start(String contentId) {
        // Waits for the start call's emission and requires it to be true, so a refused start fails
        // right here rather than at a later assertion.
        DownloadTestRig.await(controller.startDownload(metadata(contentId)).test()).assertValue(true);
    }

    @Test
    public void appStartRunsTheDownloadChecksAndAsksForTheCleanUpService() {
        // Nothing is started first: the clean-up service must come from the app's start-up checks
        // alone.
        DownloadTestRig.settle();
        // getNextStartedService returns the earliest start not yet consumed, so this checks the
        // first service the app started.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals("CLEAN_UP_DOWNLOADS_ACTION", service.getAction());
    }

    @Test
    public void cleanUpServiceDeletesExpiredDownloads() throws Exception {
        start("svc1");
        // Five seconds of engine time let the download run before its expiry is forced.
        DownloadTestRig.runEngine(Duration.ofSeconds(5));
        SideloadEngine.getInstance().expireForTest("asset-svc1");

        Intent intent = new Intent(app, DownloadsIntentService.class).setAction("CLEAN_UP_DOWNLOADS_ACTION");
        DownloadsIntentService service = Robolectric.buildIntentService(DownloadsIntentService.class, intent).create().get();
        // onHandleIntent runs on its own thread so the main looper can be pumped meanwhile; run on
        // the test thread, any work it waits on from the main looper would never run.
        Thread worker = new Thread(() -> service.onHandleIntent(intent));
        worker.start();
        // Pumps the looper between 10 ms joins until the worker ends; there is no time limit, so a
        // stuck handler hangs the test.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }
        DownloadTestRig.settle();

        // After the service and a final settle, the expired download must have no record left in
        // the store.
        assertNull(record("svc1"));
    }

    /** The main screen with downloads on, which the DRM queue's error presenter attaches to as it starts. */
    private ActivityController<MainActivity> openMainScreen() {
        // The toggle is written and FeatureFlag reset before the activity is built, so the screen
        // starts with downloads on.
        app.getSharedPreferences(app.getString(R.string.shared_preference_key), Context.MODE_PRIVATE)
                .edit().putString("featureToggles", "{\"downloads\":true}").commit();
        FeatureFlag.reset();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The message of the dialog the queue shows over the main screen, once it shows. */
    private static String queueDialog(VGDrmDownloader.VGDrmQueueSuspendReason reason) {
        // Suspends the DRM queue with the given reason, and the attached error presenter is
        // expected to turn that into a dialog.
        VGDrmFactory.getInstance().getVGDrmDownloader().setQueueState(RuntimeEnvironment.getApplication(),
                VGDrmDownloader.VGDrmQueueState.VGDRM_SUSPENDED, reason);
        // Waits up to 500 turns, about five seconds; if no dialog shows, the next line fails on a
        // null dialog.
        DownloadTestRig.settleUntil(() -> ShadowDialog.getLatestDialog() != null, 500);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void queueSuspendedForLackOfStorageShowsTheDiskFullDialogOverTheMainScreen() {
        openMainScreen();

        assertEquals("**There isn't enough space on this device to keep downloading.",
                queueDialog(VGDrmDownloader.VGDrmQueueSuspendReason.VGDRM_INSUFFICIENT_STORAGE));
    }

    @Test
    public void queueDialogStillShowsOverAMainScreenOpenedFromAnotherOnceThatOneStops() {
        // The first screen pauses, a second one starts, and only then does the first stop, so the
        // presenter must stay with the second screen after the first one's stop arrives.
        ActivityController<MainActivity> first = openMainScreen().pause();
        Robolectric.buildActivity(MainActivity.class).setup();
        first.stop();

        assertEquals("**There isn't enough space on this device to keep downloading.",
                queueDialog(VGDrmDownloader.VGDrmQueueSuspendReason.VGDRM_INSUFFICIENT_STORAGE));
    }

    @Test
    public void queueSuspendedWithMobileDataOffShowsItsDialogOverTheMainScreenWhileADownloadWaits() {
        openMainScreen();
        // Started after the screen opens, so a download is waiting in the queue when the queue is
        // suspended.
        start("q1");

        assertEquals("**Downloads are paused: downloading over mobile data is switched off.",
                queueDialog(VGDrmDownloader.VGDrmQueueSuspendReason.VGDRM_3G_DISABLED));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void myDownloadsListsEveryDownloadAndTheKidsListOnlyWhitelistedClassifications() throws Exception {
        // kid1 carries classification "U", the only one the whitelist set below allows; film1 is
        // started with the default classification.
        DownloadTestRig.await(controller.startDownload(metadata("kid1", "U")).test()).assertValue(true);
        start("film1");
        ((ReactEventHandler) ReactServices.getConfigLoader()).setConfig(
                JsSide.map("{\"features\":{\"kidsDownloadsClassificationWhitelistFilter\":[\"U\"]}}"));
        List<List<DownloadContentInfo>> shown = new ArrayList<>();
        // The proxy records only showDownloads lists, in call order, and returns null for every
        // call.
        DownloadsContract.DownloadsView view = (DownloadsContract.DownloadsView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DownloadsContract.DownloadsView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showDownloads")) {
                        shown.add((List<DownloadContentInfo>) args[0]);
                    }
                    return null;
                });
        // Built from the app's own controller stream, preferences and analytics rather than
        // created by a screen.
        MyDownloadsPresenter presenter = new MyDownloadsPresenter(view, new DownloadDependencies(
                app.getDownloadsControllerStream(), new AppPreferences(app), null, app.getDownloadsAnalytics(), null));

        presenter.notifyCompleted();
        // Each step waits for its own list before the next call, so shown[0] belongs to
        // notifyCompleted and shown[1] to refreshDownloads.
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
        // 1.5 s of engine time let the download begin before it is paused, and the next 3 s let
        // the pause take effect.
        DownloadTestRig.runEngine(Duration.ofMillis(1500));
        controller.pauseDownload("ra1");
        DownloadTestRig.runEngine(Duration.ofSeconds(3));

        // resumeAllDownloads must emit true, and five more seconds must then carry the paused
        // download to COMPLETED.
        DownloadTestRig.await(controller.resumeAllDownloads().test()).assertValue(true);
        DownloadTestRig.runEngine(Duration.ofSeconds(5));

        // The engine state is looked up with the record's getFileSize() value, which these tests
        // use as the engine's key for the asset.
        assertEquals(com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState.COMPLETED,
                SideloadEngine.getInstance().getSideloadState(record("ra1").getFileSize()));
    }

    @Test
    public void pauseAllSendsTheCancelsSpsHadNotConfirmed() {
        start("pa1");
        // The value read from getImageUrl() is what this test treats as the download's SPS
        // transaction id.
        String transactionId = record("pa1").getImageUrl();
        // A cancel SPS did not answer is kept for later, as the manager does on a failed cancel call.
        new CancelledTransactionStore(app.getSharedPreferences(app.getPackageName() + "DRM_DOWNLOAD_SHARED_PREFS",
                Context.MODE_PRIVATE)).addCancelled(transactionId);

        // pauseAllDownloads must emit true and leave SPS holding the stored transaction as
        // CANCELLED.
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
        // Checked after three seconds of engine time, so the pause has been applied before the
        // download is resumed.
        assertEquals(com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState.PAUSED,
                SideloadEngine.getInstance().getSideloadState(record("pc1").getFileSize()));
        controller.resumeDownload("pc1");
        DownloadTestRig.runEngine(Duration.ofSeconds(5));
        assertTrue(SideloadEngine.getInstance().getSideloadState(record("pc1").getFileSize())
                == com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState.COMPLETED);
    }
}
