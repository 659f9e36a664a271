/*
 * Plays a VOD film with Freewheel pre-, mid- and post-roll breaks through an AdvertSession under
 * Robolectric. It checks what the CorePlayerView plays, the overlay's position and skip texts, and
 * the events AdManager tracked. startFilm builds the session and hands it the film together with
 * its cue points. advance then idles the main looper for a number of seconds so that advert timers
 * fire, and seekTo jumps the film to a cue.
 */
package com.sky.playerframework.player.ottplayer.advert;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sky.playerframework.player.addons.adverts.core.OttPlaybackParams;
import com.sky.playerframework.player.addons.adverts.freewheel.FreewheelConfig;
import com.sky.playerframework.player.addons.adverts.freewheel.lib.AdManager;
import com.sky.playerframework.player.coreplayer.CorePlayerView;
import com.sky.playerframework.player.coreplayer.api.player.ItemType;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackState;
import com.sky.playerframework.player.ottplayer.OttPlayerConfig;

import eu.sky.atlas.prod.es.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreewheelAdvertsTest {

    /**
     * By its duration query the film is 1200 seconds long, which is why seeking to 1_199_000 ms
     * and advancing one second reaches its end.
     */
    private static final String FILM = "https://cdn.example/vod/film1.m3u8?duration=1200";

    private final Context context = RuntimeEnvironment.getApplication();
    private final CorePlayerView player = new CorePlayerView(context);
    private AdvertSession session;
    /**
     * tracked() slices AdManager's event list from this index, so events recorded before this film
     * started are left out.
     */
    private int trackedBefore;

    /**
     * Every Freewheel field is filled in, since AdvertAddOnFactoryTest shows that a blank
     * fallbackUrl alone turns Freewheel off.
     */
    static OttPlayerConfig freewheelConfig() {
        OttPlayerConfig config = new OttPlayerConfig();
        config.advertTypes.freewheelType = AdvertType.Freewheel;
        config.freewheelConfig = new FreewheelConfig();
        config.freewheelConfig.serverUrl = "https://ads.example";
        config.freewheelConfig.networkId = "net1";
        config.freewheelConfig.profileId = "profile1";
        config.freewheelConfig.sectionId = "vod";
        config.freewheelConfig.videoId = "film1";
        config.freewheelConfig.assetId = "film1";
        config.freewheelConfig.fallbackUrl = "https://ads.example/fallback";
        config.freewheelConfig.keyValues = "video/mp4";
        return config;
    }

    private void startFilm(String cuePoints) {
        trackedBefore = AdManager.trackedEvents().size();
        session = new AdvertSession(context, true, freewheelConfig(), player, 0L, "film1", null, null);
        OttPlaybackParams film = new OttPlaybackParams();
        film.setMediaLocator(FILM);
        film.setItemType(ItemType.VOD_OTT);
        film.setCacheKey("film1");
        // Cue points go in as advert data in seconds: "600" puts the mid-roll at 600_000 ms,
        // matching the BREAK_START 600000 event below.
        film.setAdvertData(cuePoints);
        session.play(film);
        // advance(0) runs the tasks already due without moving the clock, so the pre-roll has
        // started before the first assertion.
        advance(0);
    }

    private static void advance(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String playing() {
        return player.getPlaybackParams().getMediaLocator();
    }

    private String overlayText(int id) {
        return ((TextView) ((View) session.getOverlayView()).findViewById(id)).getText().toString();
    }

    private List<String> tracked() {
        List<String> all = AdManager.trackedEvents();
        return all.subList(trackedBefore, all.size());
    }

    @After
    public void release() {
        session.release();
    }

    @Test
    public void preMidAndPostRollsPlayAroundTheFilmWithASkipCountdown() {
        startFilm("600");

        // Pre-roll before the film: two 15-second adverts, skippable after 5 seconds.
        assertTrue(playing().startsWith("https://ads.example/ad/film1-0-0.mp4"));
        assertEquals("Ad 1 of 2", overlayText(R.id.advert_position));
        assertEquals("Skip in 5", overlayText(R.id.advert_skip));
        // Five seconds in, the skip offset is reached and the countdown turns into the skip
        // button.
        advance(5);
        assertEquals("Skip ad", overlayText(R.id.advert_skip));
        // Ten more seconds makes 15, the length of the first advert, so the second advert (locator
        // film1-0-1) starts.
        advance(10);
        assertTrue(playing().startsWith("https://ads.example/ad/film1-0-1.mp4"));
        assertEquals("Ad 2 of 2", overlayText(R.id.advert_position));
        ((View) session.getOverlayView()).findViewById(R.id.advert_skip).performClick();
        assertEquals(FILM, playing());
        assertTrue(tracked().contains("ADVERT_START film1-0-0"));
        assertTrue(tracked().contains("ADVERT_SKIPPED film1-0-1"));
        assertTrue(tracked().contains("BREAK_END 0"));

        // Mid-roll at the cue point; the film goes on from there afterwards.
        player.seekTo(600_000L);
        assertTrue(playing().startsWith("https://ads.example/ad/film1-1-0.mp4"));
        // Thirty seconds covers the mid-roll, and the film then resumes at or after the 600-second
        // cue rather than from its start.
        advance(30);
        assertEquals(FILM, playing());
        assertTrue(player.getCurrentContentPositionInMilliseconds() >= 600_000L);

        // Post-roll once the film completes; the film does not start again after it.
        player.seekTo(1_199_000L);
        // One second takes the film from 1199 s to its end, which starts the post-roll.
        advance(1);
        assertTrue(playing().startsWith("https://ads.example/ad/film1-2-0.mp4"));
        advance(32);
        assertTrue(tracked().contains("BREAK_END 2147483647"));
        assertFalse(session.isPlayingAds());
        assertEquals(PlaybackState.COMPLETE, player.getPlaybackState());
        assertTrue(playing().startsWith("https://ads.example/ad/film1-2-1.mp4"));
    }

    @Test
    public void advertsCannotBeSkippedBeforeTheirSkipOffsetAndPlayedBreaksDoNotPlayAgain() {
        startFilm("600");
        View skip = ((View) session.getOverlayView()).findViewById(R.id.advert_skip);
        // Three seconds is below the five-second skip offset, so this click leaves the first
        // advert playing.
        advance(3);
        skip.performClick();
        assertTrue(playing().startsWith("https://ads.example/ad/film1-0-0.mp4"));
        advance(2);
        // At five seconds the skip is accepted and leaves the whole pre-roll: the second advert is
        // never played.
        skip.performClick();
        assertEquals(FILM, playing());

        player.seekTo(600_000L);
        advance(5);
        skip.performClick();
        // Seeking back before the cue and playing across it again must not repeat the mid-roll
        // that was already skipped, so BREAK_START 600000 is counted only once.
        player.seekTo(599_000L);
        advance(2);
        assertEquals(FILM, playing());
        assertEquals(1, java.util.Collections.frequency(tracked(), "BREAK_START 600000"));
    }
}
