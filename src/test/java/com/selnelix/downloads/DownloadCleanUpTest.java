/*
 * Checks the removal of downloads the engine has marked expired, both when downloads resume and
 * when signing in starts the download sync. It also checks that an engine asset with no stored
 * record is removed from the DRM catalogue. Each test starts from a fresh provider built by
 * DownloadTestRig. It drives the sideload engine, then waits for background work with the rig's
 * settle methods before checking the stored records.
 */
package com.selnelix.downloads;

import com.nds.vgdrm.api.generic.VGDrmFactory;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.DownloadMetadata;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.DownloadParams;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadEngine;

import android.content.Intent;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.selnelix.JsSide;
import com.selnelix.player.sps.SpsTestSession;
import com.sky.skyid.react.RNUserCredentialStorageModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.selnelix.downloads.DownloadTestRig.await;
import static com.selnelix.downloads.DownloadTestRig.metadata;
import static com.selnelix.downloads.DownloadTestRig.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadCleanUpTest {
    private DownloadManager manager;

    @Before
    public void setUp() {
        // entitleAndActivate lets every startDownload in this class pass its entitlement and
        // activation checks.
        manager = DownloadTestRig.freshProvider(RuntimeEnvironment.getApplication()).getDownloadManager();
        DownloadTestRig.entitleAndActivate();
    }

    @Test
    public void cleanUpDeletesExpiredDownloadsAndKeepsValidOnes() {
        await(manager.startDownload(metadata("old")).test());
        await(manager.startDownload(metadata("new")).test());
        // Five seconds of engine time lets both downloads run to the end before one of them is
        // expired.
        DownloadTestRig.runEngine(Duration.ofSeconds(5));
        // In these tests the engine asset id is "asset-" followed by the content id.
        SideloadEngine.getInstance().expireForTest("asset-old");

        // Cleanup finishes after resumeDownloads completes, so records are checked only after
        // settle().
        await(manager.resumeDownloads().test()).assertComplete();
        DownloadTestRig.settle();

        assertNull(record("old"));
        assertNotNull(record("new"));
        // Only the valid download is left in the engine.
        assertEquals(1, SideloadEngine.getInstance().getDownloadedAssets().size());
    }

    @Test
    public void signingInStartsTheDownloadSyncWhichCleansUpExpiredDownloads() throws Exception {
        await(manager.startDownload(metadata("old")).test());
        DownloadTestRig.runEngine(Duration.ofSeconds(5));
        SideloadEngine.getInstance().expireForTest("asset-old");
        // An Sps session is started so that the sync triggered by signing in can reach the server.
        SpsTestSession.start();

        RNUserCredentialStorageModule credentials = new RNUserCredentialStorageModule((ReactApplicationContext) JsSide.reactContext());
        // Adding an OAuth token is the sign-in, and the promise's callbacks ignore the outcome.
        credentials.addOAuthToken("acc-1", "oauth-abc", new PromiseImpl(args -> { }, args -> { }));
        DownloadTestRig.settle();
        Intent sync = null;
        // Every started service is drained, and the last one with SYNC_DOWNLOADS_ACTION is kept as
        // the sync intent.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            sync = "SYNC_DOWNLOADS_ACTION".equals(started.getAction()) ? started : sync;
        }
        // Robolectric only records started services, so the test builds the service itself and
        // calls onHandleIntent on a separate thread, while settleUntil keeps the main looper
        // moving until that thread ends or the 500 limit is reached.
        DownloadsIntentService service = Robolectric.buildService(DownloadsIntentService.class, sync).create().get();
        // The lambda needs an effectively final variable, so sync is copied into action.
        Intent action = sync;
        Thread worker = new Thread(() -> service.onHandleIntent(action));
        worker.start();
        DownloadTestRig.settleUntil(() -> !worker.isAlive(), 500);

        assertNull(record("old"));
        credentials.removeOAuthToken(new PromiseImpl(args -> { }, args -> { }));
    }

    @Test
    public void engineEventForAssetWithoutRecordRemovesItFromTheDrmCatalogue() {
        DownloadMetadata metadata = new DownloadMetadata();
        metadata.a("stray");
        // The asset is put into the engine directly and no download record is stored, so its
        // engine event finds no matching record.
        SideloadEngine.getInstance().a(new DownloadParams("url", metadata, "lt", "asset-stray", "tx", "screen"));
        // The record id is read now, because settling is expected to remove the asset from the
        // catalogue.
        long recordId = SideloadEngine.getInstance().getDownloadedAssets().get(0).getAssetId();
        DownloadTestRig.settle();

        // The catalogue throws IllegalArgumentException for an unknown record id, so reaching
        // fail() means the orphaned asset was not removed.
        try {
            VGDrmFactory.getInstance().getVGDrmLocalCatalog().getAssetByRecordId(recordId);
            fail("orphaned asset still in the DRM catalogue");
        } catch (IllegalArgumentException expected) {
            // removed
        }
    }
}
