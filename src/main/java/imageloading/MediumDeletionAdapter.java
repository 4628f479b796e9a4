package imageloading;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrivo.smart.alban.function.files.core.models.Medium;

import app.media.Directory;

/**
 * Deletes a Medium (kind 1) or a Directory (any other kind) by its unique path, since the
 * rows read back carry no id.
 */
public final class MediumDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    private final int kind;

    public MediumDeletionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return kind == 1 ? "DELETE FROM `media` WHERE `full_path` = ?" : "DELETE FROM `directories` WHERE `path` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement st, Object entity) {
        MediumInsertionAdapter.bindText(st, 1, kind == 1 ? ((Medium) entity).getPath() : ((Directory) entity).path);
    }
}
