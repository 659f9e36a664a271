/*
 * Checks the order of the gates in startDownload and what each failure leaves behind: entitlement
 * is checked before device activation, and a refused start stores no record. setUp gives each test
 * a fresh provider with neither entitlement nor activation granted. A test that needs them grants
 * them itself, and the last test lets the engine run a successful start to completion.
 */
package com.selnelix.downloads;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.errors.SpsCallException;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.DownloadState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.reactivex.observers.TestObserver;
import io.reactivex.subscribers.TestSubscriber;

import static com.selnelix.downloads.DownloadTestRig.await;
import static com.selnelix.downloads.DownloadTestRig.metadata;
import static com.selnelix.downloads.DownloadTestRig.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private DownloadManager manager;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Unlike the other download tests, nothing is entitled or activated here.
        manager = DownloadTestRig.freshProvider(context).getDownloadManager();
    }

    @Test
    public void startRefusedForUnpaidUserReportsFailureAndSavesNothing() {
        // Subscribing to the whole stream before starting catches the FAILED update sent for the
        // refused start.
        TestSubscriber<DownloadContentInfo> updates = manager.getDownloadStream().test();

        TestObserver<Boolean> start = await(manager.startDownload(metadata("c1")).test());

        // With neither check granted, the refusal is an SpsCallException with status 403, not an
        // activation error, so entitlement is checked first.
        start.assertError(SpsCallException.class);
        assertEquals(403, ((SpsCallException) start.errors().get(0)).getSpsError().getStatusCode());
        assertEquals(DownloadState.FAILED, updates.values().get(0).getDrmContentInfo().getDownloadState());
        assertNull(record("c1"));
    }

    @Test
    public void startRefusedWhenDeviceActivationIsRefused() {
        // Only the downloads entitlement flag is set and activation is still refused, so the start
        // fails later, with ERROR_ACTIVATION.
        com.selnelix.StandIns.set(com.sky.sps.client.SpsLibrary.getApi(), "downloadsEntitled", true);

        TestObserver<Boolean> start = await(manager.startDownload(metadata("c2")).test());

        start.assertError(e -> e instanceof CodedDownloadException
                && ((CodedDownloadException) e).getErrorCode() == DownloadErrorCode.ERROR_ACTIVATION);
        assertNull(record("c2"));
    }

    @Test
    public void startBehindTheChecksSavesRecordAndEngineRunsToCompletion() {
        // Both checks pass here, so the start returns true and saves a record.
        DownloadTestRig.entitleAndActivate();
        TestSubscriber<DownloadContentInfo> updates = manager.getDownloadStreamFor("c3").test();

        await(manager.startDownload(metadata("c3")).test()).assertValue(true);
        DownloadTestRig.runEngine(Duration.ofSeconds(5));

        assertNotNull(record("c3"));
        assertEquals("asset-c3", record("c3").getTitle());
        // The last update carries both the DRM state and the asset metadata for c3.
        DownloadContentInfo last = updates.values().get(updates.values().size() - 1);
        assertEquals(DownloadState.COMPLETED, last.getDrmContentInfo().getDownloadState());
        assertEquals("The Film c3", last.getAssetMetadata().getSubtitle());
        // A completed download reports a positive available duration.
        assertTrue(last.getDrmContentInfo().getAvailableDurationMs() > 0);
    }
}
