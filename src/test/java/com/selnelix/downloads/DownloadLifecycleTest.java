/*
 * Checks pause, resume, cancel, listing, deletion and server-side sync of downloads across the
 * sideload engine, the download store and the Sps download status. setUp builds a fresh provider,
 * keeps its manager, and entitles and activates so that starts pass their checks. Each test starts
 * downloads through start and advances the engine with runEngine. It then reads the stored
 * records, the engine's assets and the Sps status of each transaction.
 */
package com.selnelix.downloads;

import com.selnelix.downloads.model.CancelDeleteNotificationData;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.DownloadState;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadEngine;
import com.sky.sps.api.downloads.SpsDownloadStatus;
import com.sky.sps.client.SpsLibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import io.reactivex.subscribers.TestSubscriber;

import static com.selnelix.downloads.DownloadTestRig.await;
import static com.selnelix.downloads.DownloadTestRig.metadata;
import static com.selnelix.downloads.DownloadTestRig.record;
import static com.selnelix.downloads.DownloadTestRig.runEngine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadLifecycleTest {
    private DownloadsProvider provider;
    private DownloadManager manager;

    @Before
    public void setUp() {
        provider = DownloadTestRig.freshProvider(RuntimeEnvironment.getApplication());
        manager = provider.getDownloadManager();
        DownloadTestRig.entitleAndActivate();
    }

    private String start(String contentId) {
        // assertValue(true) fails the test at once if the start is refused, before the record is
        // read.
        await(manager.startDownload(metadata(contentId)).test()).assertValue(true);
        return record(contentId).getImageUrl();
    }

    /**
     * The state is taken from the last update received, so earlier states are ignored; with no
     * updates at all the lookup throws.
     */
    private static DownloadState lastState(TestSubscriber<DownloadContentInfo> updates) {
        return updates.values().get(updates.values().size() - 1).getDrmContentInfo().getDownloadState();
    }

    @Test
    public void pauseHoldsTheDownloadAndResumeFinishesIt() {
        // Subscribing before the start means the first updates for p1 are not missed.
        TestSubscriber<DownloadContentInfo> updates = manager.getDownloadStreamFor("p1").test();
        start("p1");
        // The test relies on 1.5 seconds of engine time leaving p1 unfinished, so pause has
        // something to hold.
        runEngine(Duration.ofMillis(1500));

        manager.pauseDownload("p1");
        // Five more seconds while paused must leave the state PAUSED, and the same time after
        // resume must reach COMPLETED.
        runEngine(Duration.ofSeconds(5));
        assertEquals(DownloadState.PAUSED, lastState(updates));

        manager.resumeDownload("p1");
        runEngine(Duration.ofSeconds(5));
        assertEquals(DownloadState.COMPLETED, lastState(updates));
    }

    @Test
    public void cancelStopsEngineRemovesRecordAndCancelsInSps() {
        String transactionId = start("x1");
        // Subscribing before the cancel captures its notification as the first value.
        TestSubscriber<CancelDeleteNotificationData> cancels = manager.getStateStream().test();
        runEngine(Duration.ofMillis(1500));

        // The cancel is checked in three places: the record is gone, the engine has no assets, and
        // the transaction's Sps status is CANCELLED.
        await(manager.cancelDownload("x1").test()).assertComplete();

        assertNull(record("x1"));
        assertTrue(SideloadEngine.getInstance().getDownloadedAssets().isEmpty());
        assertEquals(SpsDownloadStatus.CANCELLED, SpsLibrary.getApi().getStatus(transactionId));
        assertEquals("x1", cancels.values().get(0).getContentId());
    }

    @Test
    public void cancelOfUnknownContentFails() {
        // Cancelling a content id that was never started ends in an error rather than completing.
        await(manager.cancelDownload("nothing").test()).assertError(Exception.class);
    }

    @Test
    public void listShowsStoredDownloadsAndDeleteOneConfirmsDeletionInSps() {
        String transactionId = start("d1");
        start("d2");
        runEngine(Duration.ofSeconds(5));

        // getAllDownloads emits a list, and its first value must hold both downloads.
        List<DownloadContentInfo> all = await(provider.getAssetProvider().getAllDownloads().test()).values().get(0);
        assertEquals(2, all.size());

        long recordId = record("d1").getFileSize();
        await(provider.getAssetProvider().deleteDownloads(Collections.singletonList(recordId)).test()).assertComplete();

        assertNull(record("d1"));
        assertEquals(1, SideloadEngine.getInstance().getDownloadedAssets().size());
        // Deleting one download leaves the other in the engine and marks the deleted transaction
        // CONFIRMED_DELETED in Sps.
        assertEquals(SpsDownloadStatus.CONFIRMED_DELETED, SpsLibrary.getApi().getStatus(transactionId));
    }

    @Test
    public void deleteAllEmptiesStoreAndEngine() {
        start("a1");
        start("a2");
        runEngine(Duration.ofSeconds(5));

        // deleteAllDownloads must clear both stored records as well as every engine asset.
        await(provider.getAssetProvider().deleteAllDownloads().test()).assertComplete();

        assertNull(record("a1"));
        assertNull(record("a2"));
        assertTrue(SideloadEngine.getInstance().getDownloadedAssets().isEmpty());
    }

    @Test
    public void downloadsDeletedOnTheServerAreRemovedBySync() {
        String transactionId = start("s1");
        runEngine(Duration.ofSeconds(5));
        // Deleting on the server changes only the Sps side, and the local record stays until
        // syncDownloads runs.
        SpsLibrary.getApi().deleteOnServer(transactionId);

        await(manager.syncDownloads().test()).assertComplete();
        // The removal finishes after the sync completes, so settle() runs before the record is
        // checked.
        DownloadTestRig.settle();

        assertNull(record("s1"));
        assertEquals(SpsDownloadStatus.CONFIRMED_DELETED, SpsLibrary.getApi().getStatus(transactionId));
    }
}
