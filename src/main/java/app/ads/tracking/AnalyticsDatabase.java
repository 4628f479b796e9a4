/*
 * Creates the SQLite store for ad event records: a single adsRecord table holding each ad's uuid,
 * type, price, event code, provider and timestamp, at schema version 1 in uniads_analytics.db.
 */
package app.ads.tracking;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AnalyticsDatabase extends SQLiteOpenHelper {
    public AnalyticsDatabase(Context context) {
        super(context, "uniads_analytics.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist; the autoincrement _id gives every
        // inserted record its own row.
        db.execSQL("CREATE TABLE adsRecord (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, uuid TEXT NOT NULL, adsType INTEGER NOT NULL, price INTEGER NOT NULL, event INTEGER NOT NULL, adsProvider INTEGER NOT NULL, timeStamp INTEGER NOT NULL)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
