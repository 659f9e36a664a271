/*
 * Checks that ContentEventTracker turns watchlist changes, recommendation clicks, the
 * more-like-this screen, series details and linear details into analytics hits. Section, titles
 * and ids are lowercased and joined with colons. Each tracker call is followed by lastHit, which
 * idles the main looper before reading the AnalyticsService singleton, so any hit posted to the
 * main thread is recorded before the last one is read. The singleton's hits are cleared before
 * each test.
 */
package com.selnelix.analytics.events;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.Episode;
import com.selnelix.corecomponents.data.model.Recommendation;
import com.selnelix.corecomponents.data.model.Season;
import com.selnelix.data.model.Series;
import com.selnelix.view.model.LinearViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import analytics.service.AnalyticsService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentEventTrackerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentEventTracker tracker = new ContentEventTracker();

    @Before
    public void setUp() {
        AnalyticsService.getInstance().clear();
    }

    @Test
    public void watchlistAddFromDetailsIsTrackedWithItsPathAndLink() {
        // false means add. The null last argument gives the details path, which shows up in both
        // link details and products.
        tracker.trackWatchlistChange(app, "Movies", "The Film", "c1", "Cinema", false, null);

        AnalyticsService.Hit hit = lastHit();
        assertEquals("action", hit.kind);
        assertEquals("add to watchlist", hit.name);
        assertEquals("movies:the film", hit.data.get("page name"));
        assertEquals("movies", hit.data.get("section"));
        assertEquals("watch list:details::add to watchlist:click", hit.data.get("link details"));
        assertEquals("details", hit.data.get("products"));
    }

    @Test
    public void watchlistRemovalFromACampaignReportsTheCampaign() {
        // true makes this a removal, and an empty string rather than null as the last argument
        // turns the path into campaign.
        tracker.trackWatchlistChange(app, "Movies", "The Film", "c1", "Cinema", true, "");

        assertEquals("remove from watchlist", lastHit().name);
        assertEquals("watch list:campaign::remove from watchlist:click", lastHit().data.get("link details"));
    }

    @Test
    public void recommendationClickFallsBackToTheAlternateIdAndCountsFromOne() {
        // The empty contentId makes the tracker use alternateContentId alt9, in both content id
        // and tile clicked.
        Recommendation recommendation = Recommendation.builder().title("Next Film").contentId("")
                .alternateContentId("alt9").channelName("Cinema").build();

        // Position 0 is reported as 1 in tile clicked and link details, and play origin joins the
        // lowercased section with "more like this".
        tracker.trackRecommendationClick(app, recommendation, 0, "Movies");

        AnalyticsService.Hit hit = lastHit();
        assertEquals("more like this content click", hit.name);
        assertEquals("alt9", hit.data.get("content id"));
        assertEquals("1:recommendations:cinema:alt9:vod", hit.data.get("tile clicked"));
        assertEquals("more like this:recommended:1:next film:click", hit.data.get("link details"));
        assertEquals("movies:more like this", hit.data.get("play origin"));
    }

    @Test
    public void moreLikeThisScreenReportsTilesLoaded() {
        // Two empty recommendations are enough, because only their count is checked, and it is
        // reported as the string "2".
        List<Recommendation> tiles = Arrays.asList(Recommendation.builder().build(), Recommendation.builder().build());

        // The first argument, not a section, heads the hit name and play origin: Asset1 becomes
        // "asset1:the film" and "asset1:more like this".
        tracker.trackMoreLikeThis(app, "Asset1", "c1", "The Film", "Cinema", tiles);

        AnalyticsService.Hit hit = lastHit();
        assertEquals("state", hit.kind);
        assertEquals("asset1:the film", hit.name);
        assertEquals("recommended", hit.data.get("screen"));
        assertEquals("2", hit.data.get("tile loaded"));
        assertEquals("asset1:more like this", hit.data.get("play origin"));
    }

    @Test
    public void seriesDetailsLinkTheLastEpisodeOfTheFirstSeasonThatHasItAvailable() {
        // Season 1 ends with an unavailable episode 2, and season 2 ends with an available episode
        // 3. The expected link is therefore episode 3 of season 2, written season02:episode03 with
        // two-digit padding, while "Episode 3" keeps its case.
        Season first = new Season("Season 1", Arrays.asList(episode(1, 1, true), episode(1, 2, false)));
        Season second = new Season("Season 2", Arrays.asList(episode(2, 1, false), episode(2, 3, true)));
        Series series = Series.builder().contentId("s1").title("The Show").channelName("Drama")
                .seasons(Arrays.asList(first, second)).build();

        tracker.trackSeriesDetails(app, series, "TV");

        AnalyticsService.Hit hit = lastHit();
        assertEquals("tv:the show", hit.name);
        assertEquals("tv", hit.data.get("section"));
        assertEquals("next episode:available now:Episode 3:the show:season02:episode03", hit.data.get("episode availability"));
    }

    @Test
    public void seriesWithNoAvailableEpisodeLeavesTheAvailabilityOut() {
        // A lone unavailable episode gives no episode to link, so the availability key is absent
        // rather than empty.
        Series series = Series.builder().contentId("s1").title("The Show").channelName("Drama")
                .seasons(Arrays.asList(new Season("Season 1", Arrays.asList(episode(1, 1, false))))).build();

        tracker.trackSeriesDetails(app, series, "TV");

        assertFalse(lastHit().data.containsKey("episode availability"));
    }

    @Test
    public void linearDetailsReportTheSectionFromTheIntentAsPlayOrigin() {
        LinearViewModel viewModel = LinearViewModel.builder().title("News").channelName("News 24").build();
        // The section comes from the PARAM_SECTION_NAVIGATION extra. Live is lowercased into both
        // the name "live:news" and the play origin "live:explorer".
        Intent intent = new Intent().putExtra("PARAM_SECTION_NAVIGATION", "Live");

        tracker.trackLinearDetails(app, intent, viewModel);

        AnalyticsService.Hit hit = lastHit();
        assertEquals("live:news", hit.name);
        assertEquals("linear", hit.data.get("program type"));
        assertEquals("live:explorer", hit.data.get("play origin"));
        // The view model sets no content id, so the hit carries no content id key at all.
        assertFalse(hit.data.containsKey("content id"));
    }

    /**
     * Sets every builder field. Only the title, number, season and availability vary, and the
     * season index is zero-based (season - 1).
     */
    private static Episode episode(int season, int number, boolean available) {
        return Episode.builder().setTitle("Episode " + number).setAvailability("available now")
                .setColorPalette(ColorPalette.builder().setPrimary(0).setSecondary(0).setPrimaryForDarkBackground(0)
                        .setTertiary(0).build())
                .setProviderVariantId("p").setNumber(number).setSeasonIndex(season - 1).setSeasonNumber(season)
                .setDurationSeconds(60).setProgress(0).setStreamPosition(0).setSynopsisBrief("").setSubtitlesAvailable(false)
                .setStartOfCredits(0).setAvailable(available).setNextAvailableEpisode(false).setDownloadable(false)
                .setIdentifier("e" + number).setChannelName("Drama").setClassification("").setGenres("").build();
    }

    private static AnalyticsService.Hit lastHit() {
        // Runs queued main-looper tasks first. If no hit was recorded, get(-1) fails with an index
        // error.
        shadowOf(Looper.getMainLooper()).idle();
        List<AnalyticsService.Hit> hits = AnalyticsService.getInstance().getHits();
        return hits.get(hits.size() - 1);
    }
}
