/*
 * Stores ad events in the adsRecord table and serves them back. Insert, query and delete all act
 * on that one table whatever the URI path, and call runs a raw read query whose rows come back as
 * parcelables.
 */
package app.ads.tracking;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * The ad event store "<package>.uniads_analytics": insert writes one row of adsRecord
 * (AnalyticsDatabase); call("query_raw", sql, {selection_args}) runs a read query and answers
 * {"rows": CursorRow[]}. Observers of the authority are told of each insert.
 */
public final class AnalyticsProvider extends ContentProvider {
    private AnalyticsDatabase database;

    @Override
    public boolean onCreate() {
        database = new AnalyticsDatabase(getContext());
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = database.getWritableDatabase().insert("adsRecord", null, values);
        // insert returns -1 on failure; in that case null is returned and observers are not
        // notified.
        if (id < 0) return null;
        getContext().getContentResolver().notifyChange(uri, null);
        // The new row id is appended to the caller's URI, so a URI ending in /events becomes one
        // ending in /events/42 for row 42.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Any method other than query_raw, or a missing SQL string, gives null rather than an
        // error.
        if (!"query_raw".equals(method) || arg == null) {
            return null;
        }
        String[] selectionArgs = extras != null ? extras.getStringArray("selection_args") : null;
        SQLiteDatabase db = database.getReadableDatabase();
        ArrayList<CursorRow> rows = new ArrayList<>();
        // Every row is copied into a CursorRow before try-with-resources closes the cursor. The
        // whole result is held in memory and sent in one Bundle.
        try (Cursor cursor = db.rawQuery(arg, selectionArgs)) {
            while (cursor.moveToNext()) {
                rows.add(new CursorRow(cursor));
            }
        }
        Bundle result = new Bundle();
        result.putParcelableArray("rows", rows.toArray(new CursorRow[0]));
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database.getReadableDatabase().query("adsRecord", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.getWritableDatabase().delete("adsRecord", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates change nothing and always report 0 rows.
        return 0;
    }
}
