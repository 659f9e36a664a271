package com.selnelix.util;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.selnelix.analytics.tracking.AnalyticsTracker;
import com.selnelix.data.model.MenuItemModel;
import com.selnelix.view.model.LinearViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalendarReminderManagerTest {

    /** A calendar provider that keeps inserted rows and finds them by the selection's argument. */
    public static class Calendar extends ContentProvider {
        final List<Uri> uris = new ArrayList<>();
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            uris.add(uri);
            rows.add(values);
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < rows.size(); i++) {
                if (uris.get(i).getPath().equals(uri.getPath()) && rows.get(i).valueSet().stream().anyMatch(e -> args[0].equals(String.valueOf(e.getValue())))) {
                    Object id = rows.get(i).get(projection[0]);
                    cursor.addRow(new Object[]{id == null ? i + 1 : id});
                }
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 1; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void addsAReminderForALinearEventAndFindsIt() {
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        final List<String> tracked = new ArrayList<>();
        AnalyticsTracker tracker = new AnalyticsTracker() {
            @Override public void trackCalendarEventAdded(Context c) { tracked.add("added"); }
            @Override public void trackCalendarEventError(Context c, String message) { tracked.add(message); }
            @Override public void trackPageView(Context c, MenuItemModel m, String tab) { }
            @Override public void trackTabSelection(Context c, MenuItemModel m, String tab) { }
        };
        LinearViewModel event = LinearViewModel.builder().title("Final").synopsis("Live match")
                .playUrl("app://play/1").startTimeSeconds(3600).durationSeconds(1800).programmeUuid("uuid-1").build();
        CalendarReminderManager manager = new CalendarReminderManager(context, tracker);

        assertFalse(manager.hasCalendarEvent(event));
        assertTrue(manager.addCalendarEvent(event));

        ContentValues eventRow = calendar.rows.get(1);
        assertEquals(3600000L, eventRow.get(CalendarContract.Events.DTSTART));
        assertEquals(5400000L, eventRow.get(CalendarContract.Events.DTEND));
        assertEquals("Final", eventRow.get(CalendarContract.Events.TITLE));
        assertEquals(1L, eventRow.get(CalendarContract.Events.CALENDAR_ID));
        assertEquals(15, calendar.rows.get(2).get(CalendarContract.Reminders.MINUTES));
        assertEquals("true", calendar.uris.get(0).getQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER));
        assertEquals("[added]", tracked.toString());
        assertTrue(manager.hasCalendarEvent(event));
        assertTrue(manager.removeCalendarEvent(event));
    }
}
