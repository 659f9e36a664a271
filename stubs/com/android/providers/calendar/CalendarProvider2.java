// Stand-in for the system Calendar provider (com.android.providers.calendar, authority
// com.android.calendar), which the JVM host doesn't have: it keeps the rows inserted into each table
// (calendars, events, reminders, extended properties) with their row ids, prints each insert, answers
// queries whose selection is "column = ?" or "column = 'text'" clauses joined by AND, and deletes a
// row by the id at the end of its URI. The start command and the tests register it.
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarProvider2 extends ContentProvider {

    private final Map<String, List<ContentValues>> tables = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The rows of a table (its path's first segment, e.g. "reminders"), oldest first. */
    public List<ContentValues> rows(String table) {
        return tables.computeIfAbsent(table, key -> new ArrayList<>());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = rows(uri.getPathSegments().get(0));
        ContentValues row = new ContentValues(values);
        row.put("_id", (long) rows.size() + 1);
        rows.add(row);
        System.out.println("calendar: " + uri.getPathSegments().get(0) + " row added " + row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows(uri.getPathSegments().get(0))) {
            if (matches(row, selection, selectionArgs)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    private static boolean matches(ContentValues row, String selection, String[] selectionArgs) {
        if (selection == null) {
            return true;
        }
        int arg = 0;
        for (String clause : selection.split("(?i) AND ")) {
            String[] sides = clause.split("=", 2);
            String value = sides[1].trim();
            String expected = value.equals("?") ? selectionArgs[arg++] : value.replaceAll("^'|'$", "");
            if (!expected.equals(row.getAsString(sides[0].trim()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        return rows(uri.getPathSegments().get(0)).removeIf(row -> row.getAsLong("_id") == id) ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
