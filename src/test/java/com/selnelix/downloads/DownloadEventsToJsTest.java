/*
 * Checks what JavaScript receives about downloads as device events: progress as downloadUpdate and
 * failures as downloadError. The first test pipes the manager's download stream into
 * DownloadsReactEventEmitter and reads the events recorded by RCTDeviceEventEmitter. The second
 * test drives a real details page whose download button starts the download. Both clear the
 * recorded events first and poll with settleUntil, because events are emitted off the test thread.
 */
package com.selnelix.downloads;

import android.content.Context;
import android.os.Looper;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selnelix.JsSide;
import com.selnelix.pdp.BasePdpActivity;
import com.selnelix.pdp.ProgrammeDetailsActivity;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import eu.sky.atlas.prod.es.R;
import io.reactivex.disposables.Disposable;

import static com.selnelix.downloads.DownloadTestRig.await;
import static com.selnelix.downloads.DownloadTestRig.metadata;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadEventsToJsTest {

    @Test
    public void engineUpdatesReachJsAsDownloadUpdateEventsAndFailuresAsErrors() {
        DownloadManager manager = DownloadTestRig.freshProvider(RuntimeEnvironment.getApplication()).getDownloadManager();
        // Clearing first leaves only the events emitted by this test in the list.
        DeviceEventManagerModule.RCTDeviceEventEmitter.clearEmittedEvents();
        AtomicBoolean subscribed = new AtomicBoolean();
        Disposable emitting = new DownloadsReactEventEmitter(new DeviceEventManagerModule.RCTDeviceEventEmitter())
                .emitDownloadUpdates(manager.getDownloadStream().doOnSubscribe(subscription -> subscribed.set(true)));
        // The emitter subscribes on a background thread: updates published before that are not its to send.
        DownloadTestRig.settleUntil(subscribed::get, 500);

        // The user is not yet entitled, so this start is refused, and the test waits for its
        // downloadError before granting entitlement, so the refusal cannot mix with the later
        // success.
        await(manager.startDownload(metadata("refused")).test());
        DownloadTestRig.settleUntil(() -> DeviceEventManagerModule.RCTDeviceEventEmitter.getEmittedEvents().stream()
                .anyMatch(event -> event.getKey().equals("downloadError")), 500);
        // From here on the user is entitled and the device is activated, so js1 passes the checks
        // and runs.
        DownloadTestRig.entitleAndActivate();
        await(manager.startDownload(metadata("js1")).test());
        DownloadTestRig.runEngine(Duration.ofSeconds(5));
        // Disposing stops the emission, so the event list cannot grow while the assertions below
        // read it.
        emitting.dispose();

        List<Map.Entry<String, Object>> events = DeviceEventManagerModule.RCTDeviceEventEmitter.getEmittedEvents();
        ReadableMap error = null;
        // Only the first downloadError is kept, and any later one is ignored.
        for (Map.Entry<String, Object> event : events) {
            if (error == null && event.getKey().equals("downloadError")) {
                error = (ReadableMap) event.getValue();
            }
        }
        assertEquals("refused", error.getString("contentId"));
        assertEquals("FAILED", error.getString("status"));
        // The message carries the 403 status of the refused start.
        assertTrue(error.getString("message").contains("403"));
        // The very last recorded event must be js1's final downloadUpdate: COMPLETED, with
        // progress 100.
        ReadableMap last = (ReadableMap) events.get(events.size() - 1).getValue();
        assertEquals("downloadUpdate", events.get(events.size() - 1).getKey());
        assertEquals("js1", last.getString("contentId"));
        assertEquals("COMPLETED", last.getString("status"));
        assertEquals(100, last.getInt("progress"));
    }

    @Test
    public void aDetailsPageDownloadRefusedReachesJsUnderTheProgrammesContentIdAndTitle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh provider and cleared shared repositories keep the details page from picking up
        // state left by another test.
        DownloadTestRig.freshProvider(context);
        JsSide.forgetSharedRepositories();
        // The intent carries section MOVIES and endpoint /ep/film7, and its other arguments are
        // null.
        ProgrammeDetailsActivity activity = Robolectric.buildActivity(ProgrammeDetailsActivity.class,
                BasePdpActivity.Companion.createIntent(context, ProgrammeDetailsActivity.class, "MOVIES", null,
                        "/ep/film7", null, null, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page's details request is answered as JS would, with contentId film7, the title, and
        // isAvailable and isDownloadable both true.
        JsSide.module(RNRequestDispatcherModule.class).handleSuccess(JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT)
                .getInt("requestId"), JsSide.map("{\"title\":\"Seven Days\",\"genres\":\"Comedy\",\"contentId\":\"film7\","
                + "\"endpoint\":\"/ep/film7\",\"durationSeconds\":5400,\"isAvailable\":true,\"isDownloadable\":true}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Events emitted while the page loaded are dropped, so the first downloadError found below
        // comes from the click.
        DeviceEventManagerModule.RCTDeviceEventEmitter.clearEmittedEvents();

        // This test never entitles the user, so the download started by the click is refused.
        activity.findViewById(R.id.icon_download_progress).performClick();
        DownloadTestRig.settleUntil(() -> DeviceEventManagerModule.RCTDeviceEventEmitter.getEmittedEvents().stream()
                .anyMatch(event -> event.getKey().equals("downloadError")), 500);

        ReadableMap error = (ReadableMap) DeviceEventManagerModule.RCTDeviceEventEmitter.getEmittedEvents().stream()
                .filter(event -> event.getKey().equals("downloadError")).findFirst().get().getValue();
        // The error is reported under the programme's contentId and title from the details answer.
        assertEquals("film7", error.getString("contentId"));
        assertEquals("Seven Days", error.getString("title"));
    }
}
