/*
 * Room open-helper delegate for schema version 1 of CleanDatabase. It creates or drops the media
 * and directories tables with their unique path indexes, and hands each opened database to
 * CleanDatabase.onDatabaseOpened. Schema validation always reports success, so a file whose layout
 * differs is not rejected here.
 */
package dao;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.welrivo.smart.alban.function.files.core.databases.CleanDatabase;

/**
 * Creates and opens the media and directories tables of CleanDatabase.
 */
public final class CleanDatabaseCallback extends RoomOpenHelper.Delegate {
    private final CleanDatabase database;

    public CleanDatabaseCallback(CleanDatabase database) {
        // 1 is the schema version Room compares with the version stored in the database file.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT, `full_path` TEXT NOT NULL, `parent_path` TEXT, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `deleted_ts` INTEGER NOT NULL, `file_md5` TEXT)");
        // Allows at most one media row per full_path.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_media_full_path` ON `media` (`full_path`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `directories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT, `filename` TEXT, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)");
        // Allows at most one directories row per path, in the same way as the media index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_path` ON `directories` (`path`)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops both tables, each only if it exists, so a partly created schema does not make this
        // fail.
        db.execSQL("DROP TABLE IF EXISTS `media`");
        db.execSQL("DROP TABLE IF EXISTS `directories`");
    }

    /**
     * Nothing to do here, because createAllTables already builds the schema.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onDatabaseOpened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Validation passes with no message, whatever the tables look like.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
