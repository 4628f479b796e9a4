package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ad-garbage path database the junk scan reads: table file_path_info_clean lists, per app,
 * folders (relative to the external storage root) that hold its ad files (garbagetype "Ad") or
 * other junk. The rows ship in ROWS and are written when the database is first created.
 */
public final class DatabaseProvider extends SQLiteOpenHelper {
    public static final String DB_NAME = "garbage_path.db";
    public static final int DB_VERSION = 1;

    /** packageName, appName, filePath, garbagetype */
    static final String[][] ROWS = {
            {"com.facebook.katana", "Facebook", "Android/data/com.facebook.katana/cache/ads", "Ad"},
            {"com.facebook.orca", "Messenger", "Android/data/com.facebook.orca/cache/ads", "Ad"},
            {"com.instagram.android", "Instagram", "Android/data/com.instagram.android/cache/ads", "Ad"},
            {"com.zhiliaoapp.musically", "TikTok", "Android/data/com.zhiliaoapp.musically/cache/ad", "Ad"},
            {"com.ss.android.ugc.trill", "TikTok", "Android/data/com.ss.android.ugc.trill/cache/ad", "Ad"},
            {"com.twitter.android", "X", "Android/data/com.twitter.android/cache/ads", "Ad"},
            {"com.snapchat.android", "Snapchat", "Android/data/com.snapchat.android/cache/ads", "Ad"},
            {"com.UCMobile.intl", "UC Browser", "UCDownloads/ads", "Ad"},
            {"com.opera.browser", "Opera", "Android/data/com.opera.browser/files/ads", "Ad"},
            {"com.mxtech.videoplayer.ad", "MX Player", "Android/data/com.mxtech.videoplayer.ad/files/.ads", "Ad"},
            {"com.whatsapp", "WhatsApp", "WhatsApp/.Shared", "Cache"},
            {"com.tencent.mm", "WeChat", "tencent/MicroMsg/CheckResUpdate", "Cache"},
    };

    private DatabaseProvider(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /** A helper over the database; the caller closes what it opens. */
    public static SQLiteOpenHelper getHelper(Context context) {
        return new DatabaseProvider(context.getApplicationContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE file_path_info_clean (id INTEGER PRIMARY KEY AUTOINCREMENT, packageName TEXT, appName TEXT, filePath TEXT, garbagetype TEXT)");
        for (String[] row : ROWS) {
            ContentValues values = new ContentValues();
            values.put("packageName", row[0]);
            values.put("appName", row[1]);
            values.put("filePath", row[2]);
            values.put("garbagetype", row[3]);
            db.insert("file_path_info_clean", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS file_path_info_clean");
        onCreate(db);
    }
}
