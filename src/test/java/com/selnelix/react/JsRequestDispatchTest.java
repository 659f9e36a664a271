/*
 * Checks requests that native code sends to JS through the request dispatcher, and how JS answers
 * complete them. Each request goes out as a RNRequestDispatcherModule.REQUEST_EVENT event carrying
 * a request name, params and a numeric requestId. The test reads the last such event through
 * JsSide and answers by calling the module's handleSuccess or handleError with that id. The
 * pending stream stays open until a matching answer arrives, then completes, emits, or fails with
 * the watchlist exception mapped from the error map. Shared repositories are forgotten before each
 * test.
 */
package com.selnelix.react;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.ApplicationModule;
import com.selnelix.data.model.Series;
import com.selnelix.datalayer.addToMytv.ReadableMapToAddToWatchListException;
import com.selnelix.datalayer.addToMytv.UuidRetriever;
import com.selnelix.datalayer.addToMytv.WatchlistAssetAdderImpl;
import com.selnelix.datalayer.addToMytv.WatchlistAssetRemoverImpl;
import com.selnelix.domain.addToWatchlist.entity.WatchlistExceptions;
import com.selnelix.domain.tvGuide.entity.TvGuideChannelData;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.observers.TestObserver;

import static com.selnelix.JsSide.app;
import static com.selnelix.JsSide.lastEvent;
import static com.selnelix.JsSide.map;
import static com.selnelix.JsSide.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class JsRequestDispatchTest {

    @org.junit.Before
    public void setUp() throws Exception {
        com.selnelix.JsSide.forgetSharedRepositories();
    }

    private static ReadableMap lastRequest() {
        // Only the most recent request event is returned, so a test must read a request's id
        // before sending another.
        return lastEvent(RNRequestDispatcherModule.REQUEST_EVENT);
    }

    @Test
    public void watchlistAddGoesToJsAndItsAnswerCompletesTheRequest() throws Exception {
        WatchlistAssetAdderImpl adder = new WatchlistAssetAdderImpl(new ReadableMapToAddToWatchListException(), app(), new UuidRetriever());

        TestObserver<Void> added = adder.addToWatchlist(Series.builder().uuid("series-1").build()).test();
        ReadableMap request = lastRequest();
        assertEquals("addToWatchlist", request.getString("request"));
        assertEquals("series-1", request.getMap("params").getString("uuid"));
        // The add stays pending until JS answers with the same requestId.
        added.assertNotComplete();

        // The requestId from the event ties the answer to its pending request; a success map
        // completes it.
        module(RNRequestDispatcherModule.class).handleSuccess(request.getInt("requestId"), map("{\"status\":\"OK\"}"));
        added.assertComplete();
    }

    @Test
    public void anErrorAnswerReachesOnErrorAsItsWatchlistException() throws Exception {
        WatchlistAssetRemoverImpl remover = new WatchlistAssetRemoverImpl(new ReadableMapToAddToWatchListException(), app(), new UuidRetriever());

        TestObserver<Void> removed = remover.removeFromWatchlist(Series.builder().uuid("series-2").build()).test();
        // The top-level errorCode "not_in_smartlist" maps to NotInSmartlistException.
        module(RNRequestDispatcherModule.class).handleError(lastRequest().getInt("requestId"), map("{\"errorCode\":\"not_in_smartlist\"}"));

        removed.assertError(WatchlistExceptions.NotInSmartlistException.class);
    }

    @Test
    public void aBackendBodyErrorAndAnAssetWithoutUuidMapToTheirTypes() throws Exception {
        WatchlistAssetAdderImpl adder = new WatchlistAssetAdderImpl(new ReadableMapToAddToWatchListException(), app(), new UuidRetriever());

        // A plain Object gives no uuid, so the add fails at once with BadRequestException, before
        // any JS answer.
        adder.addToWatchlist(new Object()).test().assertError(WatchlistExceptions.BadRequestException.class);

        TestObserver<Void> added = adder.addToWatchlist(Series.builder().uuid("s").build()).test();
        // An error code nested under responseText.body selects OvpBodyException.
        module(RNRequestDispatcherModule.class).handleError(lastRequest().getInt("requestId"),
                map("{\"responseText\":{\"body\":{\"errorCode\":\"OVP_00200\"}}}"));
        added.assertError(WatchlistExceptions.OvpBodyException.class);
    }

    @Test
    public void tvGuideChannelsComeFromJsWithTheirNowAndNextListings() throws Exception {
        // The request only reaches the event list once the main looper is idled, so the idle must
        // come before lastRequest.
        TestObserver<List<TvGuideChannelData>> channels = ApplicationModule.getTvGuideChannelsRepo(app()).getTvGuideChannels("tv-guide").test();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ReadableMap request = lastRequest();
        assertEquals("getTvGuideChannels", request.getString("request"));

        module(RNRequestDispatcherModule.class).handleSuccess(request.getInt("requestId"),
                map("{\"result\":[{\"channelName\":\"One\",\"serviceKey\":\"101\",\"now\":{\"title\":\"News\",\"isNow\":true}}]}"));

        // The answer yields one emission holding one channel; its now listing points back to that
        // same channel object, and the absent next stays null.
        TvGuideChannelData channel = channels.assertValueCount(1).values().get(0).get(0);
        assertEquals("One", channel.getChannelName());
        assertEquals("News", channel.getNow().getTitle());
        assertEquals(channel, channel.getNow().getChannel());
        assertNull(channel.getNext());
    }

    @Test
    public void anAnswerForAnUnknownRequestIsDropped() throws Exception {
        WatchlistAssetAdderImpl adder = new WatchlistAssetAdderImpl(new ReadableMapToAddToWatchListException(), app(), new UuidRetriever());
        TestObserver<Void> added = adder.addToWatchlist(Series.builder().uuid("x").build()).test();
        int requestId = lastRequest().getInt("requestId");

        // An id 1000 above the real one matches no pending request, so that answer is ignored and
        // the add stays open until the right id completes it.
        module(RNRequestDispatcherModule.class).handleSuccess(requestId + 1000, map("{}"));
        added.assertNotComplete();
        module(RNRequestDispatcherModule.class).handleSuccess(requestId, map("{}"));
        added.assertComplete();
        // The app still hands out its dispatch manager after the unmatched answer.
        assertNotNull(app().getJsRequestDispatchManager());
    }
}
