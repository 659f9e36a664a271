/*
 * Tests the linear channel details page, opened from JSON extras through AddToMyTvTest.open. On a
 * phone the page shows the live programme's fields, reports a page view and starts playback of the
 * channel when the live icon is tapped. It also adds a calendar event, but only for a
 * classification whose stylesheet entry enables adding to the calendar. The calendar test installs
 * a calendar content provider so that the rows inserted by the click can be read back table by
 * table.
 */
package com.selnelix.pdp;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

import com.android.providers.calendar.CalendarProvider2;
import com.selnelix.JsSide;
import com.selnelix.databinding.LinearBaseBinding;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.react.rnModule.RNConfigModule;
import com.selnelix.view.activity.PlayBackPreparationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import analytics.service.AnalyticsService;
import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinearDetailsActivityTest {

    @Test
    public void onAPhoneTheChannelPageShowsItsLiveProgrammeAndPlaysTheChannel() throws Exception {
        AnalyticsService.getInstance().clear();
        // The JSON carries the fields the binding shows: the title, the subtitle as the day text,
        // the duration, the age rating and isLive for the LIVE label; id becomes the channel id
        // handed to playback.
        LinearDetailsActivity page = AddToMyTvTest.open(LinearDetailsActivity.class, "{\"type\":\"LINEAR\",\"title\":\"News 24\","
                + "\"subtitle\":\"18:00 - 18:30\",\"duration\":\"30 min\",\"ageRating\":\"12\",\"isLive\":true,"
                + "\"endpoint\":\"/ep/news\",\"id\":\"ch1\",\"classification\":\"NEWS\"}");

        LinearBaseBinding binding = page.getBinding();
        assertEquals("News 24", binding.title.getText().toString());
        assertEquals("18:00 - 18:30", binding.dayText.getText().toString());
        assertEquals("30 min", binding.durationText.getText().toString());
        assertEquals(View.VISIBLE, binding.ageRatingBadge.getVisibility());
        ArrayList<View> live = new ArrayList<>();
        // The LIVE label is found by its text rather than by id, and the first match must be
        // visible.
        binding.getRoot().findViewsWithText(live, "LIVE", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(View.VISIBLE, live.get(0).getVisibility());
        // The page-view hit name joins the lower-cased classification and title, so NEWS and News
        // 24 give news:news 24.
        assertTrue(AnalyticsService.getInstance().getHits().stream().anyMatch(h -> h.name.equals("news:news 24")));

        // Tapping the live icon must start PlayBackPreparationActivity with metadata for linear
        // playback of channel ch1.
        binding.liveIcon.performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(PlayBackPreparationActivity.class.getName(), play.getComponent().getClassName());
        VideoMetaData video = play.getParcelableExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA);
        assertEquals(VideoType.LINEAR_OTT, video.getVideoType());
        assertEquals("ch1", video.getChannelId());
    }

    @Test
    public void aReminderOfAProgrammeIsAddedToTheCalendarWhereTheStylesheetSays() throws Exception {
        // Registers the calendar provider under the calendar authority, so rows the page inserts
        // land in tables the test reads back below.
        CalendarProvider2 calendar = Robolectric.setupContentProvider(CalendarProvider2.class, CalendarContract.AUTHORITY);
        // Only SPORTS has shouldShowAddToCalendar in the stylesheet, so the NEWS page hides the
        // button.
        JsSide.module(RNConfigModule.class).setConfig(JsSide.map(
                "{\"stylesheet\":{\"classifications\":{\"SPORTS\":{\"shouldShowAddToCalendar\":true}}}}"));
        LinearDetailsActivity news = AddToMyTvTest.open(LinearDetailsActivity.class,
                "{\"type\":\"LINEAR\",\"title\":\"News 24\",\"endpoint\":\"/ep/news\",\"classification\":\"NEWS\"}");
        assertEquals(View.GONE, news.findViewById(R.id.btn_add_to_calendar).getVisibility());

        LinearDetailsActivity page = AddToMyTvTest.open(LinearDetailsActivity.class, "{\"type\":\"LINEAR\",\"title\":\"Cup Final\","
                + "\"endpoint\":\"/ep/final\",\"classification\":\"SPORTS\",\"startTimeSeconds\":3600,\"durationSeconds\":1800,"
                + "\"programmeUuid\":\"u-final\",\"playUrl\":\"video://play/final\"}");
        View button = page.findViewById(R.id.btn_add_to_calendar);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();

        // Seconds become milliseconds: a start of 3600 s gives 3600000, and the end is start plus
        // duration, 3600 + 1800 = 5400 s, giving 5400000.
        ContentValues event = calendar.rows("events").get(0);
        assertEquals("Cup Final", event.get(CalendarContract.Events.TITLE));
        assertEquals(3600000L, event.get(CalendarContract.Events.DTSTART));
        assertEquals(5400000L, event.get(CalendarContract.Events.DTEND));
        assertTrue(event.getAsString(CalendarContract.Events.DESCRIPTION).contains("video://play/final"));
        // The reminder row is set 15 minutes ahead, and the programme uuid is stored as an
        // extended property value.
        assertEquals(15, calendar.rows("reminders").get(0).get(CalendarContract.Reminders.MINUTES));
        assertEquals("u-final", calendar.rows("extendedproperties").get(0).get(CalendarContract.ExtendedProperties.VALUE));
        // Adding the event also records a CALENDAR EVENT ADDED hit.
        assertTrue(AnalyticsService.getInstance().getHits().stream().anyMatch(h -> h.name.equals("CALENDAR EVENT ADDED")));
    }
}
