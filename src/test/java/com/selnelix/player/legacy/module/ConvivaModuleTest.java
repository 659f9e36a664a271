/*
 * Tests Conviva session tracking through the shared ConvivaModule. The setup ends any session
 * still open and records how many events the client has logged, so each test reads only the events
 * it caused. play() creates a session from metadata mapped by ConvivaAnalyticsDataMapperImpl,
 * attaches the player view as the streamer and starts playback. Each test asserts on event text in
 * order: creation with its tags, then player events and errors, and the end of the session,
 * including the one that PlayerFragment opens and closes with its own lifecycle.
 */
package com.selnelix.player.legacy.module;

import com.conviva.api.Client;
import com.selnelix.domain.content.ContentType;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.player.PlayerFragment;
import com.selnelix.player.legacy.mapper.ConvivaAnalyticsDataMapperImpl;
import com.selnelix.player.model.ConvivaConfig;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;
import com.sky.playerframework.player.addons.analytics.conviva.ConvivaAnalytics;
import com.sky.playerframework.player.coreplayer.CorePlayerView;
import com.sky.playerframework.player.coreplayer.api.player.ItemType;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackParams;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConvivaModuleTest {

    private final CorePlayerView player = new CorePlayerView(RuntimeEnvironment.getApplication());
    private ConvivaAnalytics conviva;
    /**
     * Count of events already logged before the test began, so events() can skip them.
     */
    private int before;

    /** A Conviva config as the app would set it, for the tests that run a Conviva session. */
    public static ConvivaConfig testConfig() {
        return new ConvivaConfig() {
            @Override
            public String getAppVersionName() {
                return "9.1";
            }

            @Override
            public String getPlayerName() {
                return "Android player";
            }

            @Override
            public String getClientKey() {
                return "key-1";
            }

            @Override
            public String getGatewayUrl() {
                return "https://gateway.example";
            }
        };
    }

    @Before
    public void configure() {
        // The tracking config is set before the manager is fetched, so the manager gets this
        // config and device id.
        ConvivaModule.INSTANCE.setPlayerTrackingConfig(testConfig(), "device-1");
        conviva = ConvivaModule.INSTANCE.getConvivaManager(RuntimeEnvironment.getApplication());
        // The tracker is shared by the app: end what an earlier player screen left open.
        conviva.cleanupSession();
        // The client's event log grows across tests, so its size here marks where this test's
        // events start.
        before = Client.events().size();
    }

    private List<String> events() {
        List<String> all = Client.events();
        // Returns the tail after the baseline: with before = 12 and 15 events logged, this gives
        // the last 3.
        return all.subList(before, all.size());
    }

    /**
     * Matches by substring, because each event is one text line with values appended.
     */
    private static boolean has(List<String> events, String text) {
        for (String event : events) {
            if (event.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private void play(VideoMetaData meta, String url) {
        // The session is created before the streamer is attached and playback starts, so the
        // creation event is the first of the test's events.
        conviva.createSession(new ConvivaAnalyticsDataMapperImpl().convert("viewer-1", meta));
        PlaybackParams params = new PlaybackParams();
        params.setMediaLocator(url);
        // Only LINEAR_OTT metadata plays as a linear item; every other video type plays as
        // VOD_OTT.
        params.setItemType(meta.getVideoType() == VideoType.LINEAR_OTT ? ItemType.LINEAR_OTT : ItemType.VOD_OTT);
        conviva.attachStreamer(player);
        player.play(params);
    }

    private static VideoMetaData channel() {
        // The "LIVE" section and the channel name show up in the creation event as "LIVE" and
        // "channelname=Channel 1".
        return VideoMetaData.defaultBuilder().setTitle("Channel 1 live").setVideoType(VideoType.LINEAR_OTT).setSection("LIVE")
                .setUrl("https://cdn.example/live/ch1.m3u8").setChannelName("Channel 1").setSubbrand("entertainment").build();
    }

    @Test
    public void liveChannelSessionReportsItsPlaybackSeeksAndStreamFailover() {
        play(channel(), "https://cdn.example/live/ch1.m3u8");
        conviva.setSeekStart(5000);
        conviva.setSeekEnd();
        // A player event whose error code is "manifest-errors" is reported to Conviva as the
        // DAI-Failover-And event, with the map attached.
        player.reportEvent(Collections.<String, Object>singletonMap("error-code", "manifest-errors"));
        conviva.cleanupSession();

        List<String> events = events();
        assertTrue(events.get(0), events.get(0).contains("created https://cdn.example/live/ch1.m3u8 LIVE"));
        assertTrue(events.get(0), events.get(0).contains("channelname=Channel 1"));
        assertTrue(has(events, "player attached"));
        assertTrue(has(events, "player seek start 5000"));
        assertTrue(has(events, "event DAI-Failover-And {error-code=manifest-errors}"));
        // cleanupSession() must leave the session's end as the last event logged.
        assertTrue(events.get(events.size() - 1).endsWith("ended"));
    }

    @Test
    public void playerErrorsAreFatalSessionErrorsAndStopReachingConvivaOnceTheSessionEnds() {
        // An empty media locator makes the player report a fatal media-not-found error into the
        // session.
        play(channel(), "");
        assertTrue(has(events(), "error FATAL PLAYBACK_MEDIA_NOT_FOUND"));
        conviva.cleanupSession();
        // Counts the events after the session ends; the later play and error must add nothing to
        // this count.
        int ended = events().size();
        player.play(new PlaybackParams());
        player.reportEvent(Collections.<String, Object>singletonMap("error-code", "manifest-errors"));
        assertEquals(ended, events().size());
    }

    @Test
    public void thePlayerScreenTracksItsVideoInASessionThatEndsWithTheScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayerFragment fragment = PlayerFragment.newInstance(VideoMetaData.defaultBuilder().setTitle("Film").setVideoType(VideoType.VOD_OTT)
                .setSection("").setContentId("film1").build(), PlayerParams.builder().setUrl("https://cdn.example/film1.m3u8")
                .setVideoType(VideoType.VOD_OTT).setOvpItem(true).setPlayPosition(0L).build(), null, null, false, false);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // Just committing the fragment must create a session keyed by its content id "film1" and
        // attach the player.
        assertTrue(events().toString(), has(events(), "created film1 VOD") && has(events(), "player attached"));

        // Removing the fragment must end its session, so "ended" is the last event.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(events().toString(), events().get(events().size() - 1).endsWith("ended"));
    }

    @Test
    public void vodSessionCarriesItsDurationAndEpisodeTags() {
        VideoMetaData episode = VideoMetaData.defaultBuilder().setTitle("Pilot").setVideoType(VideoType.VOD_OTT).setSection("TV")
                .setContentId("ep1").setLicenseType(ContentType.TYPE_ASSET_EPISODE).setPosterUrl("https://img.example/ep1.jpg")
                .setDirectors("Ann Director").setSeasonNumber(1L).setEpisodeNumber(2).seriesName("The Show")
                .setDurationMillis(1_800_000L).build();
        play(episode, "https://cdn.example/vod/ep1.m3u8");
        conviva.cleanupSession();

        List<String> events = events();
        assertTrue(events.get(0), events.get(0).contains("created ep1 VOD"));
        // The season and episode numbers become the tags "season=1" and "episode=2" on the
        // creation event.
        assertTrue(events.get(0), events.get(0).contains("season=1") && events.get(0).contains("episode=2"));
        assertTrue(events.get(0), events.get(0).contains("contentname=Pilot"));
        assertTrue(has(events, "player duration 1800000"));
    }
}
