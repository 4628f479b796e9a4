/*
 * Gives Room the SQL for one of seven reusable statements, picked by the kind passed to the
 * constructor; Room compiles the query once and callers bind the ? arguments in their order.
 */
package app.media.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The DAOs' reusable update/delete statements, picked by index.
 */
public final class SharedStatement extends SharedSQLiteStatement {
    private final int kind;

    public SharedStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Kinds 0 to 5 act on the media table and match paths case-insensitively; any other kind,
        // negative numbers included, deletes a directories row.
        switch (kind) {
            case 0:
                return "DELETE FROM media WHERE parent_path = ? COLLATE NOCASE";
            case 1:
                return "DELETE FROM media WHERE full_path = ? COLLATE NOCASE";
            case 2:
                return "UPDATE OR REPLACE media SET is_favorite = ? WHERE full_path = ? COLLATE NOCASE";
            case 3:
                return "UPDATE OR REPLACE media SET deleted_ts = ? WHERE full_path = ? COLLATE NOCASE";
            case 4:
                return "DELETE FROM media WHERE deleted_ts != 0";
            case 5:
                return "UPDATE media SET file_md5 = ? WHERE full_path = ? COLLATE NOCASE";
            default:
                return "DELETE FROM directories WHERE path = ? COLLATE NOCASE";
        }
    }
}
