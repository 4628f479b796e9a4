/*
 * Writes a Medium or Directory row through Room's insert adapter. The kind given at construction
 * picks both the SQL in createQuery and the binding in bind, so the column list and the bind
 * indexes must change together. The static bindText and bindLong turn nulls into SQL NULL, and
 * MediumDeletionAdapter reuses bindText for its path.
 */
package imageloading;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrivo.smart.alban.function.files.core.models.Medium;

import app.media.Directory;

/**
 * Insert-or-replace of a Medium (kind 2) or a Directory (any other kind); the unique path
 * index makes a rescan replace the row of the same file.
 */
public final class MediumInsertionAdapter extends EntityInsertionAdapter {
    /**
     * Fixed per instance, so one adapter only ever writes to one table.
     */
    private final int kind;

    public MediumInsertionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Only 2 selects the media table; 1, 0 or any other value falls through to directories.
        if (kind == 2) {
            return "INSERT OR REPLACE INTO `media` (`id`,`filename`,`full_path`,`parent_path`,`last_modified`,`date_taken`,`size`,`type`,`video_duration`,`is_favorite`,`deleted_ts`,`file_md5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        return "INSERT OR REPLACE INTO `directories` (`id`,`path`,`thumbnail`,`filename`,`media_count`,`last_modified`,`date_taken`,`size`,`location`,`media_types`,`sort_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement st, Object entity) {
        if (kind == 2) {
            Medium m = (Medium) entity;
            // Indexes 1 to 12 follow the column order of the media INSERT above; a new column
            // needs both a new placeholder here and a new bind.
            bindLong(st, 1, m.getId());
            bindText(st, 2, m.getName());
            bindText(st, 3, m.getPath());
            bindText(st, 4, m.getParentPath());
            st.bindLong(5, m.getModified());
            st.bindLong(6, m.getTaken());
            st.bindLong(7, m.getSize());
            // An APK is stored as 129 whichever scan typed it (the folder scans give it 32), as the APK list reads it
            st.bindLong(8, m.isApk() ? 129 : m.getType());
            st.bindLong(9, m.getVideoDuration());
            // The boolean is stored as 1 or 0.
            st.bindLong(10, m.isFavorite() ? 1 : 0);
            st.bindLong(11, m.getDeletedTS());
            bindText(st, 12, m.getFileMd5());
            return;
        }
        // Indexes 1 to 11 follow the column order of the directories INSERT.
        Directory d = (Directory) entity;
        bindLong(st, 1, d.id);
        bindText(st, 2, d.path);
        bindText(st, 3, d.tmb);
        bindText(st, 4, d.name);
        st.bindLong(5, d.mediaCnt);
        st.bindLong(6, d.modified);
        st.bindLong(7, d.taken);
        st.bindLong(8, d.size);
        st.bindLong(9, d.location);
        st.bindLong(10, d.types);
        bindText(st, 11, d.sortValue);
    }

    /**
     * Package-visible for the deletion adapter; a null string is stored as NULL instead of being
     * passed to bindString.
     */
    static void bindText(SupportSQLiteStatement st, int index, String value) {
        if (value == null) {
            st.bindNull(index);
        } else {
            st.bindString(index, value);
        }
    }

    /**
     * Takes a boxed Long so that a null id is bound as NULL rather than unboxed.
     */
    static void bindLong(SupportSQLiteStatement st, int index, Long value) {
        if (value == null) {
            st.bindNull(index);
        } else {
            st.bindLong(index, value);
        }
    }
}
