/*
 * Runs CommonPdpPresenter through onViewStart with a fixed UI model, then checks which view calls
 * it made and which analytics hits it recorded. The view is a dynamic proxy that writes each
 * invoked method into a shared list as its name followed by Arrays.toString of its arguments, so
 * every assertion compares strings. setUp sends io work to a trampoline so the presenter finishes
 * inside show, and clears the analytics hits that the tests read.
 */
package com.selnelix.pdp;

import com.selnelix.analytics.AnalyticsClient;
import com.selnelix.data.analytics.AnalyticsRepositoryImpl;
import com.selnelix.domain.analytics.usecase.AnalyticsTrackUseCase;
import com.selnelix.domain.common.BaseMapperToPresentation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.service.AnalyticsService;
import eu.sky.atlas.prod.es.R;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonPdpPresenterTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Each call is appended as its name plus the bracketed argument list, or its name plus "()"
     * when there are no arguments, so the order of the list is the order of the calls.
     */
    private final BasePdpContract.View view = (BasePdpContract.View) Proxy.newProxyInstance(
            BasePdpContract.View.class.getClassLoader(), new Class[]{BasePdpContract.View.class},
            (proxy, method, args) -> {
                calls.add(method.getName() + (args == null ? "()" : Arrays.toString(args)));
                return null;
            });

    @Before
    public void setUp() {
        // Makes io-scheduled work run on the calling thread, so its effects are present as soon as
        // onViewStart returns; tearDown resets this so later tests get the normal schedulers.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AnalyticsService.getInstance().clear();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Builds a presenter whose mapper ignores the asset and returns the given model, wires a real
     * analytics chain down to the application context, and starts it; the asset still reaches the
     * presenter through Observable.just.
     */
    private void show(Object asset, BasePdpUiModel model) {
        BaseMapperToPresentation<Object, BasePdpUiModel> mapper = new BaseMapperToPresentation<Object, BasePdpUiModel>() {
            @Override
            public BasePdpUiModel mapToPresentation(Object toBeTransformed) {
                return model;
            }
        };
        new CommonPdpPresenter(view, Observable.just(asset), false, mapper,
                new AnalyticsTrackUseCase(new AnalyticsRepositoryImpl(new AnalyticsClient(RuntimeEnvironment.getApplication())))).onViewStart();
    }

    /**
     * Fills the long positional constructor with the SPORTS classification and the given status;
     * the tests check the replay text, the status and the trailing date, time and day strings set
     * here.
     */
    private static BasePdpUiModel sportsEvent(String status) {
        return new BasePdpUiModel("Final", null, null, null, "SPORTS", null, null, null, null, null, null, null, null,
                null, null, null, null, null, "Replay from 22:00", null, "", null, true, false, status, "1 Jan", "20:00",
                false, false, "Sat 1 Jan");
    }

    @Test
    public void aDelayedSportsEventShowsItsChangedDateAndTime() {
        show("event", sportsEvent("DELAYED"));

        assertTrue(calls.contains("n[Sat 1 Jan]"));
        assertTrue(calls.contains("b[1 Jan, 20:00]"));
        // The final recorded call must be I(), so it comes after every status-specific call.
        assertEquals("I()", calls.get(calls.size() - 1));
    }

    @Test
    public void anExpiredSportsEventSaysThereIsNoReplay() {
        show("event", sportsEvent("EXPIRED"));

        assertTrue(calls.contains("a[" + R.array.pdp_nbcu_no_replay_available + ", " + R.drawable.ic_replay_unavailable_white + "]"));
        // The date-and-time call made in the delayed case must not appear for an expired event.
        assertFalse(calls.contains("b[1 Jan, 20:00]"));
    }

    @Test
    public void aReplayShowsTheReplayTextAndAConcludedEventItsComingReplay() {
        show("event", sportsEvent("REPLAY"));
        assertTrue(calls.contains("m[Replay from 22:00]"));

        // Both show calls write to the same list, so it is cleared to keep the replay case's calls
        // out of the concluded case's check.
        calls.clear();
        show("event", sportsEvent("CONCLUDED"));
        assertTrue(calls.contains("c[" + R.array.pdp_nbcu_replay_available_soon + "]"));
    }

    @Test
    public void aProgrammeShowsItsHeaderAndAnAssetWithoutATitleIsNotTracked() {
        show("no title", new BasePdpUiModel());
        // A blank model for a plain string asset records no analytics hit, yet the view still gets
        // j().
        assertTrue(AnalyticsService.getInstance().getHits().isEmpty());
        assertTrue(calls.contains("j()"));

        calls.clear();
        com.selnelix.data.model.Series series = com.selnelix.data.model.Series.builder().title("The Show").build();
        // Here the real converter builds the model from the series, and the page name is a details
        // prefix followed by the lower-cased title: "The Show" gives "details:the show".
        show(series, new AnyAssetToBasePdpUiModelConverter().mapToPresentation(series));
        assertTrue(calls.contains("a[The Show]"));
        assertEquals("details:the show", AnalyticsService.getInstance().getHits().get(0).name);
    }
}
