/*
 * Tests PdpPendingActionGate, which holds back a download or item action requested while the user
 * is signed out and replays it after sign-in. Each test starts an SPS test session, signs the
 * shared settings session out and builds a gate around a listener. The listener appends one
 * readable line per callback to heard, so the assertions compare the order and content of those
 * lines. A request made while signed out only reports that access is needed; once an OAuth token
 * is set, the resume call replays the held request with its original arguments, and new requests
 * go straight through.
 */
package com.selnelix.pdp;

import com.selnelix.NowTVApp;
import com.selnelix.data.model.SeriesItem;
import com.selnelix.downloads.DownloadEventHandler.DownloadProgress;
import com.selnelix.player.sps.SpsTestSession;
import com.selnelix.settings.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PdpPendingActionGateTest {

    /**
     * Listener callbacks in the order they arrive; concatenating a null item prints null.
     */
    private final List<String> heard = new ArrayList<>();
    private AppSettings session;
    private PdpPendingActionGate gate;

    private final PdpGateContracts.PdpGateListener listener = new PdpGateContracts.PdpGateListener() {
        @Override
        public void onAccessRequired() {
            heard.add("sign in for download");
        }

        @Override
        public void onItemActionRequested(SeriesItem item, DownloadProgress progress) {
            heard.add("item " + item + " " + progress);
        }

        @Override
        public void onAccessRequiredForItem() {
            heard.add("sign in for item");
        }

        @Override
        public void onDownloadRequested(DownloadProgress progress, SeriesItem item, int index) {
            heard.add("download " + item + " " + progress + " " + index);
        }
    };

    /** A download's progress as the downloads area reports it (its constructor is theirs). */
    private static DownloadProgress progress(long downloaded) throws Exception {
        // The two-long constructor is not public, so it is opened by reflection; the second value
        // is fixed at 100 and the first varies, which gives distinct progress objects the
        // assertions can tell apart.
        java.lang.reflect.Constructor<DownloadProgress> constructor =
                DownloadProgress.class.getDeclaredConstructor(long.class, long.class);
        constructor.setAccessible(true);
        return constructor.newInstance(downloaded, 100L);
    }

    @Before
    public void setUp() throws Exception {
        SpsTestSession.start();
        session = NowTVApp.get(RuntimeEnvironment.getApplication()).getSettingsComponent().getSkyIdSession();
        // Each test starts signed out, so requests are held rather than passed on.
        session.signOut();
        gate = new PdpPendingActionGate(listener, session);
    }

    @Test
    public void aDownloadAskedForWhileSignedOutIsHeldThenReplayedAfterSignIn() throws Exception {
        SeriesItem episode = null;
        DownloadProgress progress = progress(10);

        // The request with index 3 is held; the one with index 4 is made after sign-in and passes
        // straight through, so the lines arrive as 3 and then 4.
        gate.requestDownload(progress, episode, 3);
        assertEquals(List.of("sign in for download"), heard);

        // Setting the token is enough for the gate to treat the session as signed in, and
        // resumePendingDownload then replays the held request first.
        session.setOAuthToken("token");
        gate.resumePendingDownload();
        gate.requestDownload(progress, episode, 4);
        assertEquals("download " + episode + " " + progress + " 3", heard.get(1));
        assertEquals("download " + episode + " " + progress + " 4", heard.get(2));
    }

    @Test
    public void anItemActionIsReplayedWithItsOwnProgressNotAnEarlierDownloadsOne() throws Exception {
        SeriesItem episode = null;
        DownloadProgress earlier = progress(10);
        DownloadProgress own = progress(20);

        // A download and then an item action are both requested while signed out; resuming the
        // item action must replay it with its own progress of 20, not the earlier download's 10.
        gate.requestDownload(earlier, episode, 1);
        gate.requestItemAction(episode, own);
        session.setOAuthToken("token");
        gate.resumePendingItemAction();

        // Index 0 is the download's sign-in prompt and index 1 is the item's.
        assertEquals("sign in for item", heard.get(1));
        assertEquals("item " + episode + " " + own, heard.get(2));
    }
}
