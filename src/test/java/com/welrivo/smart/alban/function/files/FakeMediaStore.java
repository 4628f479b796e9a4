/*
 * A ContentProvider under the "media" authority that answers queries from a static in-memory list
 * of rows, one per file written through put or passed to register. Each row holds values in
 * COLUMNS order; query keeps rows whose MIME type fits the URI's table, whose file still exists
 * and that match at least one OR-joined selection clause, then projects the requested columns.
 * install must run first in each test: it clears the rows, adds the shared storage volume and
 * registers the provider. delete removes rows matched by a _data selection or by an id in the
 * URI's last segment; insert, update and getType do nothing.
 */
package com.welrivo.smart.alban.function.files;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The phone's MediaStore for tests: files put under the device's storage folders are registered
 * here and answered from the "media" authority (Files, Images, Video and Audio tables).
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Guarded by synchronized(rows) in register, query and delete.
     */
    static final List<Object[]> rows = new ArrayList<>();
    // Ids keep growing across tests, as on a phone, so a new file is always the newest row
    static final java.util.concurrent.atomic.AtomicLong nextId = new java.util.concurrent.atomic.AtomicLong(1);
    /**
     * Order matters: a row's index is its column's position here, so row[1] is the path and row[6]
     * the MIME type.
     */
    static final String[] COLUMNS = {"_id", "_data", "title", "_size", "date_modified", "datetaken", "mime_type"};

    public static void install() {
        rows.clear();
        // a phone has its shared storage volume; Robolectric lists none until one is added
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /** Writes a file of the given size under the storage root and registers it. */
    public static File put(String relativePath, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        // setLength fixes the size and the path bytes are then written at the start, so the length
        // is the larger of the two: put("a/b.jpg", 3) gives a 7-byte file.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
            out.write(relativePath.getBytes());
        }
        // Registered after writing so the row records the final length and modification time.
        register(file);
        return file;
    }

    public static File put(String relativePath, byte[] content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        register(file);
        return file;
    }

    public static void register(File file) {
        String name = file.getName();
        // Drops only the last extension: "clip.final.mp4" gives "clip.final", and a name without a
        // dot is kept whole.
        String title = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        synchronized (rows) {
            // Both date columns take lastModified, which is in milliseconds.
            rows.add(new Object[]{nextId.getAndIncrement(), file.getAbsolutePath(), title, file.length(),
                    file.lastModified(), file.lastModified(), mimeType(name)});
        }
    }

    static String mimeType(String name) {
        // With no dot, lastIndexOf gives -1 and the whole name becomes the extension: "README"
        // gives "readme" and falls to text/plain.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "mp4":
                return "video/mp4";
            case "mkv":
                return "video/x-matroska";
            case "mp3":
                return "audio/mpeg";
            case "pdf":
                return "application/pdf";
            case "apk":
                return "application/vnd.android.package-archive";
            default:
                return "text/plain";
        }
    }

    // A clause "col LIKE ?" / "col = ?" / "col LIKE '%x'" against one row
    static boolean matches(Object[] row, String clause, String arg) {
        clause = clause.trim();
        // The column is the clause's first word, so a space must follow it.
        String column = clause.substring(0, clause.indexOf(' '));
        int index = java.util.Arrays.asList(COLUMNS).indexOf(column);
        // A column not in COLUMNS is treated as matching every row.
        if (index < 0) {
            return true;
        }
        String value = String.valueOf(row[index]);
        // A quoted literal in the clause replaces any bound argument.
        if (clause.contains("'")) {
            arg = clause.substring(clause.indexOf('\'') + 1, clause.lastIndexOf('\''));
        }
        if (clause.contains(" LIKE ")) {
            // LIKE becomes a case-insensitive regex: "%.JPG" becomes ".*\.jpg", which matches
            // "/x/photo.jpg".
            String regex = arg.replace(".", "\\.").replace("%", ".*");
            return value.toLowerCase(Locale.US).matches(regex.toLowerCase(Locale.US));
        }
        // Plain equality compares string forms, so a _size of 3000L matches the argument "3000".
        return value.equals(arg);
    }

    static boolean selected(Object[] row, Uri uri, String selection, String[] args) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        String mime = (String) row[6];
        // An images, video or audio URI keeps only rows of that MIME family; a Files URI has none
        // of these segments and keeps every kind.
        if (path.contains("/images/") && !mime.startsWith("image")
                || path.contains("/video/") && !mime.startsWith("video")
                || path.contains("/audio/") && !mime.startsWith("audio")) {
            return false;
        }
        // A file deleted from disk drops out of results even while its row remains.
        if (!new File((String) row[1]).exists()) {
            return false;
        }
        if (selection == null || selection.isEmpty()) {
            return true;
        }
        // Clauses are split only on OR and any match selects the row; arguments are consumed in
        // order by the clauses that contain "?".
        String[] clauses = selection.split(" OR ");
        int argIndex = 0;
        for (String clause : clauses) {
            String arg = null;
            if (clause.contains("?")) {
                arg = args[argIndex++];
            }
            if (matches(row, clause, arg)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        // Without storage access the phone's store shows the app none of the files
        if (!Environment.isExternalStorageManager() && getContext().checkSelfPermission(
                android.Manifest.permission.READ_MEDIA_IMAGES) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return cursor;
        }
        List<Object[]> matching = new ArrayList<>();
        synchronized (rows) {
            for (Object[] row : rows) {
                if (selected(row, uri, selection, selectionArgs)) {
                    matching.add(row);
                }
            }
        }
        // Rows are in insertion order, which is ascending id, so any order naming DESC reverses
        // them to newest first; the sort column itself is ignored.
        if (sortOrder != null && sortOrder.contains("DESC")) {
            java.util.Collections.reverse(matching);
        }
        for (Object[] row : matching) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A projected column not in COLUMNS gets null.
                int index = java.util.Arrays.asList(COLUMNS).indexOf(columns[i]);
                values[i] = index >= 0 ? row[index] : null;
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        synchronized (rows) {
            for (java.util.Iterator<Object[]> it = rows.iterator(); it.hasNext(); ) {
                Object[] row = it.next();
                // A row goes when the selection is "_data=" with the path as first argument, or
                // when the URI ends in the row's id.
                if (selection != null && selection.replace(" ", "").startsWith("_data=") && row[1].equals(selectionArgs[0])
                        || uri.getLastPathSegment() != null && uri.getLastPathSegment().equals(String.valueOf(row[0]))) {
                    it.remove();
                    count++;
                }
            }
        }
        // The number of rows removed, 0 when nothing matched.
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
