/*
 * Drives PlayerAnalytics directly, and once through a real PlayerFragment, then reads back the
 * hits recorded by the AnalyticsService singleton to check their names, kinds and data values. The
 * hits are cleared before each test, so hit indexes count from the first call made in that test.
 * episode() builds one linear episode, and each test overrides its fields as the case needs.
 */
package com.selnelix.analytics;

import androidx.fragment.app.FragmentActivity;

import com.selnelix.domain.content.ContentType;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.player.PlayerFragment;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import analytics.service.AnalyticsService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PlayerAnalyticsTest {

    /**
     * JUnit creates a new test instance per test, so each test gets its own PlayerAnalytics over
     * an AnalyticsClient on the Robolectric application.
     */
    private final PlayerAnalytics analytics = new PlayerAnalytics(new AnalyticsClient(RuntimeEnvironment.getApplication()));

    @Before
    public void clear() {
        AnalyticsService.getInstance().clear();
    }

    private static VideoMetaData.Builder episode() {
        // The expected video title "the show:season2:episode5" is assembled, lowercased, from the
        // poster URL, directors and writers values here, so changing any of them changes that
        // expectation.
        return VideoMetaData.defaultBuilder().setTitle("Pilot").setSection("TV").setVideoType(VideoType.LINEAR_OTT)
                .setLicenseType(ContentType.TYPE_ASSET_EPISODE).setPosterUrl("The Show").setDirectors("2").setWriters("5")
                .setChannelName("Channel 1").setContentId("").setUrl("ch1").setSubbrand("ENTERTAINMENT");
    }

    private static AnalyticsService.Hit hit(int index) {
        return AnalyticsService.getInstance().getHits().get(index);
    }

    @Test
    public void playStartChannelChangeAndNextBestActionAreReported() {
        VideoMetaData playing = episode().build();
        // A position of 0 with the autoplay flag false produces the option "play new".
        analytics.trackPlayStart(playing, 0L, false, null);
        analytics.trackChannelChange(playing, 5);
        analytics.trackNextBestAction(playing, NextBestActionType.CHANNELS);

        List<AnalyticsService.Hit> hits = AnalyticsService.getInstance().getHits();
        assertEquals("state", hits.get(0).kind);
        assertEquals("the show:season2:episode5", hits.get(0).data.get("video title"));
        assertEquals("linear", hits.get(0).data.get("program type"));
        assertEquals("play new", hits.get(0).data.get("playback option"));
        assertEquals("live player change channel", hits.get(1).name);
        // The 5 passed to trackChannelChange appears as 1x5. It is followed by the selector name,
        // the channel name, the url ch1 with null, and the program type.
        assertEquals("1x5:hud-channel-selector:channel 1:ch1 null:linear", hits.get(1).data.get("tile clicked"));
        assertEquals("click", hits.get(2).name);
    }

    @Test
    public void playbackOptionIsPlayAgainForAutoplayAndResumeOnlyForVodWithAPosition() {
        // Three starts at position 120. With the autoplay flag true the option is "play again".
        // The second and third calls differ only in url null with content id ep1 versus url ch1
        // with an empty id, and that difference alone moves the option from "play resume" to "play
        // new".
        analytics.trackPlayStart(episode().setUrl(null).setContentId("ep1").build(), 120L, true, null);
        analytics.trackPlayStart(episode().setUrl(null).setContentId("ep1").build(), 120L, false, null);
        analytics.trackPlayStart(episode().build(), 120L, false, null);

        assertEquals("play again", hit(0).data.get("playback option"));
        assertEquals("play resume", hit(1).data.get("playback option"));
        assertEquals("play new", hit(2).data.get("playback option"));
    }

    @Test
    public void openingThePlayerOnAFilmWithAPositionReportsAResumedPlayStart() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A VOD OVP item with play position 600 is expected to give "play resume" once the
        // fragment starts.
        PlayerFragment fragment = PlayerFragment.newInstance(episode().setUrl(null).setContentId("film1").setVideoType(VideoType.VOD_OTT).build(),
                PlayerParams.builder().setUrl("https://cdn.example/film1.m3u8").setVideoType(VideoType.VOD_OTT).setOvpItem(true)
                        .setPlayPosition(600L).build(), null, null, false, false);
        // commitNow attaches the fragment synchronously, so its lifecycle runs before the
        // assertions. One other hit is expected ahead of the player state, which is why index 1 is
        // read.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();

        assertEquals("entertainment:player", hit(1).name);
        assertEquals("play resume", hit(1).data.get("playback option"));
    }

    @Test
    public void skipWithoutADurationLeavesThePlayDurationOut() {
        // The 0 argument is the missing duration named in the test. With it, the hit has no "play
        // duration" key, and false gives the backward name.
        analytics.trackSkip(episode().build(), 0, 10, false);

        assertEquals("skip backward click", hit(0).name);
        assertFalse(hit(0).data.containsKey("play duration"));
    }
}
