/*
 * Adds, detects and removes device-calendar reminders for a linear programme through the Android
 * calendar content provider. addCalendarEvent finds or creates a local calendar whose account name
 * is the app name, inserts the event, then attaches a 15-minute alert and an extended property
 * that holds the programme UUID. findEventId later looks events up by that property, so
 * hasCalendarEvent and removeCalendarEvent recognise only events that carry it. Inserts and
 * deletes go through CalendarUriBuilder, which marks them as sync-adapter calls for the app's
 * account. The first constructor takes both nested helpers as parameters; the second builds
 * default ones and also sets the analytics tracker.
 */
package com.selnelix.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import com.selnelix.analytics.tracking.AnalyticsTracker;
import com.selnelix.provider.ReactServices;
import com.selnelix.view.model.LinearViewModel;

import eu.sky.atlas.prod.es.R;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CalendarReminderManager {

    private static final String SPORTS_URL = Uri.parse("http://streaming.example") + "/sports";
    /**
     * Has a single column, so findCalendarId reads the calendar id from cursor column 0.
     */
    private static final String[] ID_PROJECTION = new String[]{
            CalendarContract.Calendars._ID
    };
    /**
     * Has a single column, so findEventId reads the event id from cursor column 0.
     */
    private static final String[] EVENT_ID_PROJECTION = new String[]{
            CalendarContract.ExtendedProperties.EVENT_ID
    };

    private Context context;
    private final ContentResolver contentResolver;
    private ContentValuesFactory contentValuesFactory;
    /**
     * Read once at construction and used both for each event's time zone and for the time zone of
     * a newly created calendar.
     */
    private TimeZone timeZone;
    private CalendarUriBuilder calendarUriBuilder;

    /**
     * Set only by the two-argument constructor. addCalendarEvent reports to it on every outcome,
     * so that method needs an instance built that way.
     */
    private AnalyticsTracker analyticsTracker;

    public CalendarReminderManager(Context context,
                            ContentValuesFactory contentValuesFactory,
                            CalendarUriBuilder calendarUriBuilder) {
        this.context = context;
        this.contentValuesFactory = contentValuesFactory;
        this.contentResolver = context.getContentResolver();
        this.calendarUriBuilder = calendarUriBuilder;
        this.timeZone = TimeZone.getDefault();
    }

    public CalendarReminderManager(Context context,
                            AnalyticsTracker analyticsTracker) {
        this(context, new ContentValuesFactory(), new CalendarUriBuilder(context));
        this.analyticsTracker = analyticsTracker;
    }

    public boolean addCalendarEvent(LinearViewModel linearViewModel) {

        // findCalendarId returns -1 when no calendar matches, so any id of 0 or below triggers
        // creation of the local calendar.
        long calID = findCalendarId();
        if (calID <= 0) {
            calID = createLocalCalendar();
            if (calID <= 0) {
                analyticsTracker.trackCalendarEventError(context, "Failed to create calendar");
                return false;
            }
        }

        String locationLabel = ReactServices.getLocaliser().getLabelFromArray(context.getResources(), R.array.sports_calendar_reminder_location);
        // The location label is a format string from the localiser, filled with the pass name.
        String event = String.format(locationLabel, PassLabels.getPassNameLabel(linearViewModel.getPass()));
        String title = ReactServices.getLocaliser().getLabelOrKey(context.getString(R.string.sports_calendar_watch_on_now_tv));
        // The play URL is used as both the link target and the link text.
        String playNowUrl = String.format("<a href=\"%s\">%s</a>", linearViewModel.getPlayUrl(), linearViewModel.getPlayUrl());

        ContentValues values = contentValuesFactory.newValues();
        // The seconds value is truncated to int before it is scaled. Example: a start of 3600.7 s
        // becomes 3600, then 3,600,000 ms.
        values.put(CalendarContract.Events.DTSTART, TimeUnit.SECONDS.toMillis(Double.valueOf(linearViewModel.getStartTimeSeconds()).intValue()));
        // Start and duration are added before truncation. Example: 3600.7 + 1800.5 = 5401.2, which
        // becomes 5401, then 5,401,000 ms.
        values.put(CalendarContract.Events.DTEND, TimeUnit.SECONDS.toMillis(Double.valueOf(linearViewModel.getStartTimeSeconds() + linearViewModel.getDurationSeconds()).intValue()));
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
        values.put(CalendarContract.Events.TITLE, linearViewModel.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, linearViewModel.getSynopsis() + " " + title + " " + playNowUrl);
        values.put(CalendarContract.Events.CALENDAR_ID, calID);
        values.put(CalendarContract.Events.EVENT_LOCATION, event);
        // The provider returns null when the insert fails, which leads to the error tracking
        // below.
        Uri uri = contentResolver.insert(calendarUriBuilder.buildSyncUri(CalendarContract.Events.CONTENT_URI), values);
        if (uri != null) {
            // The last path segment of the returned URI is the new event's row id, in string form.
            String eventId = uri.getLastPathSegment();
            // The reminder and the property must come after the event insert because both refer to
            // its id; the method returns true whatever these two inserts return.
            addReminder(eventId);
            addEventProperty(eventId, linearViewModel.getProgrammeUuid());
            analyticsTracker.trackCalendarEventAdded(context);
            return true;
        }

        analyticsTracker.trackCalendarEventError(context, "Failed to add calendar event");
        return false;
    }

    public boolean hasCalendarEvent(LinearViewModel linearViewModel) {
        // findEventId returns -1 when no event carries this programme's UUID property.
        return findEventId(linearViewModel) >= 0;
    }

    public boolean removeCalendarEvent(LinearViewModel linearViewModel) {
        long eventId = findEventId(linearViewModel);
        if (eventId < 0) {
            return false;
        }

        Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        // delete returns the number of rows removed, so the result is true only if at least one
        // event row was deleted.
        return contentResolver.delete(calendarUriBuilder.buildSyncUri(deleteUri), null, null) > 0;
    }

    private long createLocalCalendar() {
        ContentValues values = contentValuesFactory.newValues();
        String accountName = getAccountName(context);
        // The app name is used as account name, owner and calendar name, so findCalendarId, which
        // matches on account name, finds this calendar on later calls.
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, context.getResources().getString(R.string.account_type));
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        values.put(CalendarContract.Calendars.NAME, accountName);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ReactServices.getLocaliser().getLabelOrKey(context.getResources().getString(R.string.calendar_display_name)));
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, ContextCompat.getColor(context, R.color.nowtv_green));
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.ALLOWED_REMINDERS, 1);
        values.put(CalendarContract.Calendars.MAX_REMINDERS, 3);

        Uri uri = contentResolver.insert(calendarUriBuilder.buildSyncUri(CalendarContract.Calendars.CONTENT_URI), values);

        // Returns -1 when the insert gives no URI; otherwise the new calendar's row id parsed from
        // the URI.
        return uri == null ? -1 : Long.parseLong(uri.getLastPathSegment());
    }

    /**
     * Single source of the account name, so the query selection, the stored calendar and the sync
     * URI parameters stay in agreement.
     */
    private static String getAccountName(Context context) {
        return context.getString(R.string.app_name);
    }

    private long findCalendarId() throws SecurityException {
        long calID = -1;

        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        String selection = CalendarContract.Calendars.ACCOUNT_NAME + " = ?";
        String[] selectionArgs = new String[]{getAccountName(context)};

        // Submit the query and get a Cursor object back.
        Cursor cur = contentResolver.query(uri, ID_PROJECTION, selection, selectionArgs, null);
        if (cur == null) {
            return calID;
        }

        if (cur.moveToFirst()) {
            // Only the first matching row is used if several calendars share the account name.
            calID = cur.getLong(0);
        }

        // The cursor is closed on both the found and the not-found paths; a null cursor gives -1.
        cur.close();

        return calID;
    }

    private void addReminder(String eventId) {
        ContentValues reminderValues = contentValuesFactory.newValues();
        reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId);
        reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // Alerts 15 minutes before the event's DTSTART.
        reminderValues.put(CalendarContract.Reminders.MINUTES, 15);
        contentResolver.insert(calendarUriBuilder.buildSyncUri(CalendarContract.Reminders.CONTENT_URI), reminderValues);
    }

    private void addEventProperty(String eventId, String programmeUuId) {
        ContentValues eventPropertiesValues = contentValuesFactory.newValues();

        eventPropertiesValues.put(CalendarContract.ExtendedProperties.EVENT_ID, eventId);
        // This name must match the 'programmeUuId' literal in findEventId's selection, or existing
        // events can no longer be found.
        eventPropertiesValues.put(CalendarContract.ExtendedProperties.NAME, "programmeUuId");
        eventPropertiesValues.put(CalendarContract.ExtendedProperties.VALUE, programmeUuId);

        contentResolver.insert(calendarUriBuilder.buildSyncUri(CalendarContract.ExtendedProperties.CONTENT_URI),
                eventPropertiesValues);
    }

    private long findEventId(LinearViewModel linearViewModel) throws SecurityException {
        long eventId = -1;

        // The property name is a literal in the selection, while the UUID is bound through the ?
        // placeholder.
        Cursor cursor = contentResolver.query(CalendarContract.ExtendedProperties.CONTENT_URI,
                EVENT_ID_PROJECTION,
                CalendarContract.ExtendedProperties.NAME + " = 'programmeUuId' AND "
                        + CalendarContract.ExtendedProperties.VALUE + " = ?",
                new String[]{linearViewModel.getProgrammeUuid()},
                null);

        if (cursor == null) {
            return eventId;
        }

        // An empty result gives -1; otherwise the first row's event id is returned, even when
        // several events share the UUID.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return eventId;
        }

        cursor.moveToFirst();
        eventId = cursor.getLong(0);
        cursor.close();

        return eventId;
    }

    /**
     * Returns a new ContentValues on each call; the first constructor accepts a different factory
     * in its place.
     */
    static class ContentValuesFactory {
        ContentValues newValues() {
            return new ContentValues();
        }
    }

    static class CalendarUriBuilder {

        private Context context;

        CalendarUriBuilder(Context context) {
            this.context = context;
        }

        /**
         * Adds caller_is_syncadapter=true plus the account name and type. The calendar provider
         * requires these for sync-adapter writes such as inserting a calendar, and they tie the
         * write to the app's local account.
         */
        public Uri buildSyncUri(Uri rawUri) {

            return rawUri.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, getAccountName(context))
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, context.getResources().getString(R.string.account_type))
                    .build();
        }
    }
}
