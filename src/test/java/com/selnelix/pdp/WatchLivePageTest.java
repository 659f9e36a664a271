/*
 * A Robolectric test of the programme page for a live-channel item, opened twice through
 * AddToMyTvTest.open with a WATCH_LIVE summary and filled by a getProgrammeDetails answer. When
 * the summary's isNow is true, the on-now row shows title, year, duration and certification, and
 * the hero play button starts a LINEAR_OTT video for the summary's channel. When isNow is false,
 * only the next-up row shows, with the next times and the title and year.
 */
package com.selnelix.pdp;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnelix.JsSide;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.view.activity.PlayBackPreparationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WatchLivePageTest {

    /**
     * Reads the text of one child of a row. A child that is not a TextView throws
     * ClassCastException.
     */
    private static String text(ViewGroup row, int child) {
        return ((TextView) row.getChildAt(child)).getText().toString();
    }

    @Test
    public void aLiveChannelsProgrammeShowsItsOnNowOrNextUpRowAndPlaysTheChannelWhileOnNow() throws Exception {
        // Cleared once, before both pages are opened.
        JsSide.forgetSharedRepositories();
        // The summary carries isNow, the duration and the channel id. Year, certification and
        // rating arrive only in the details answer.
        ProgrammeDetailsActivity page = AddToMyTvTest.open(ProgrammeDetailsActivity.class, "{\"type\":\"WATCH_LIVE\","
                + "\"title\":\"Evening Film\",\"endpoint\":\"/ep/evening\",\"id\":\"ev1\",\"isNow\":true,\"duration\":\"1h 40m\","
                + "\"channelId\":\"ch5\"}");
        ProgrammeDetailsActivityTest.jsAnswersDetails("getProgrammeDetails",
                "{\"title\":\"Evening Film\",\"yearOfRelease\":\"2018\",\"certification\":\"15\",\"rating\":4,\"isAvailable\":true}");

        ViewGroup onNow = page.findViewById(R.id.watch_live_now);
        assertEquals(View.VISIBLE, onNow.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.watch_live_next).getVisibility());
        // Children 0 to 3 hold title, year, duration and certification, so the joined text mixes
        // details ("2018", "15") with the summary ("1h 40m").
        assertEquals("Evening Film 2018 1h 40m 15", text(onNow, 0) + " " + text(onNow, 1) + " " + text(onNow, 2) + " " + text(onNow, 3));
        assertEquals(View.VISIBLE, onNow.getChildAt(3).getVisibility());
        // While on now, play starts a live video for channel ch5 taken from the summary.
        page.findViewById(R.id.hero_play_btn_container).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        VideoMetaData video = play.getParcelableExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA);
        assertEquals(VideoType.LINEAR_OTT, video.getVideoType());
        assertEquals("ch5", video.getChannelId());

        // The same channel with isNow false and next meta fields gives a page that shows the
        // next-up row instead.
        ProgrammeDetailsActivity later = AddToMyTvTest.open(ProgrammeDetailsActivity.class, "{\"type\":\"WATCH_LIVE\","
                + "\"title\":\"Late Show\",\"endpoint\":\"/ep/late\",\"id\":\"ev2\",\"isNow\":false,\"nextMetaPrimary\":\"22:00\","
                + "\"nextMetaSecondary\":\"Talk\",\"channelId\":\"ch5\"}");
        ProgrammeDetailsActivityTest.jsAnswersDetails("getProgrammeDetails", "{\"title\":\"Late Show\",\"yearOfRelease\":\"2024\"}");
        ViewGroup next = later.findViewById(R.id.watch_live_next);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.GONE, later.findViewById(R.id.watch_live_now).getVisibility());
        // Child 0 joins nextMetaPrimary and nextMetaSecondary with " | ", giving "22:00 | Talk".
        assertEquals("22:00 | Talk Late Show 2024", text(next, 0) + " " + text(next, 1) + " " + text(next, 2));
    }
}
