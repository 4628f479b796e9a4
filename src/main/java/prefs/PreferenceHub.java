/*
 * Keeps the app's preference storage: one serialized PreferenceStorage in a file under the app's
 * files directory, plus named pages that its items are copied into through SharedPreferences
 * editors. writeStorage saves the bytes, records the version and time, then writes each item into
 * its page. applyStorage does that and then notifies listeners outside their lock. ensureLoaded
 * reads the version from the file once, and getVersion relies on it.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem;
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import prefstore.PreferencePage;

/**
 * The preference storage: a PreferenceStorage (from the policy, or the app's defaults) kept in
 * files/mpsp/storage.pb, whose items are written into their pages. Writers hold lock (also across
 * processes) and syncLock.
 */
public final class PreferenceHub {
    private static volatile PreferenceHub instance;

    /** One hub per application (a new application, as in each Robolectric test, gets its own). */
    public static PreferenceHub getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PreferenceHub hub = instance;
        // The hub is rebuilt when the application context differs from the cached one, so a new
        // application never sees the previous one's pages or loaded version. The recheck under the
        // class lock keeps concurrent callers on one instance.
        if (hub == null || hub.context != app) {
            synchronized (PreferenceHub.class) {
                if (instance == null || instance.context != app) instance = new PreferenceHub(app);
                hub = instance;
            }
        }
        return hub;
    }

    public final Context context;
    public final ProcessLock lock;
    public final Object syncLock = new Object();
    /** Listeners told after a new storage was applied; guard with synchronized(listeners). */
    public final Set<UpdateListener> listeners = new LinkedHashSet<>();
    /** The time the storage file was last written; 0 when nothing is stored yet. */
    public long loadedTime;
    public boolean defaultsApplied;
    private final File storageFile;
    private final Map<String, PreferencePage> pages = new HashMap<>();
    private boolean loaded;
    private long version;

    private PreferenceHub(Context context) {
        this.context = context;
        File dir = new File(context.getFilesDir(), "mpsp");
        // The directory must exist before ProcessLock opens its lock file with RandomAccessFile.
        // The mkdirs result is ignored because the directory may already be there.
        dir.mkdirs();
        this.storageFile = new File(dir, "storage.pb");
        this.lock = new ProcessLock(new File(dir, "storage.lock"));
    }

    /** Reads the stored version and time once. */
    public void ensureLoaded() {
        synchronized (syncLock) {
            if (loaded) return;
            // loaded is set before reading, so a missing file or a parse failure is not retried.
            // version stays 0 until writeStorage records a new one, and loadedTime stays 0 when no
            // file exists.
            loaded = true;
            if (!storageFile.exists()) return;
            loadedTime = storageFile.lastModified();
            try {
                version = PreferenceStorage.parseFrom(readFile()).version;
            } catch (IOException e) {
                version = 0L;
            }
        }
    }

    public long getVersion() {
        ensureLoaded();
        return version;
    }

    /** Stores the bytes of a PreferenceStorage and writes its items into their pages. */
    public void writeStorage(byte[] data) {
        PreferenceStorage storage;
        try {
            // Parsing happens before the file is touched, so invalid bytes throw
            // IllegalArgumentException and leave the stored file and version unchanged.
            storage = PreferenceStorage.parseFrom(data);
        } catch (InvalidProtocolBufferNanoException e) {
            throw new IllegalArgumentException(e);
        }
        synchronized (syncLock) {
            // FileOutputStream truncates the file. syncLock keeps ensureLoaded and other writers
            // in this process from reading or writing it midway.
            try (FileOutputStream out = new FileOutputStream(storageFile)) {
                out.write(data);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            loaded = true;
            loadedTime = System.currentTimeMillis();
            version = storage.version;
            writeItems(storage);
        }
    }

    /** Applies a storage and tells the listeners. */
    public void applyStorage(PreferenceStorage storage) {
        writeStorage(MessageNano.toByteArray(storage));
        ArrayList<UpdateListener> copy;
        synchronized (listeners) {
            // Listeners are copied under their own lock and called after it is released. A
            // listener may then add or remove listeners, and the lock is not held during onUpdate.
            copy = new ArrayList<>(listeners);
        }
        for (UpdateListener listener : copy) listener.onUpdate();
    }

    private void writeItems(PreferenceStorage storage) {
        if (storage.list == null) return;
        Map<String, SharedPreferences.Editor> editors = new HashMap<>();
        for (PreferenceItem item : storage.list) {
            PreferencePage page = getPreferences(item.page);
            // An item without overwrite leaves a value the page already holds.
            if (!item.overwrite && page.contains(item.key)) continue;
            // One editor per page collects all of that page's items, so each page is committed
            // once at the end however many items it receives.
            SharedPreferences.Editor editor = editors.get(item.page);
            if (editor == null) editors.put(item.page, editor = page.edit());
            switch (item.valueType) {
                case PreferenceItem.TYPE_BOOLEAN: editor.putBoolean(item.key, item.boolValue); break;
                case PreferenceItem.TYPE_INT: editor.putInt(item.key, item.intValue); break;
                case PreferenceItem.TYPE_LONG: editor.putLong(item.key, item.longValue); break;
                case PreferenceItem.TYPE_FLOAT: editor.putFloat(item.key, item.floatValue); break;
                case PreferenceItem.TYPE_STRING: editor.putString(item.key, item.stringValue); break;
                case PreferenceItem.TYPE_BYTES: editor.putString(item.key, PreferencePage.encodeBytes(item.bytesValue)); break;
                case PreferenceItem.TYPE_STRING_ARRAY:
                    // Kept as JSON text; getStringArray and getStringSet both read it.
                    editor.putString(item.key, PreferencePage.encodeStringArray(item.stringArrayValue));
                    break;
                case PreferenceItem.TYPE_TIME_INTERVAL: {
                    if (item.timeIntervalValue == null) break;
                    // The first occurrence is kept from the stored setting, else it is now.
                    long first = item.timeIntervalValue.firstOccur;
                    // Example: a stored interval first seen at time T keeps T when the new item's
                    // firstOccur is 0 and only the interval changes. With nothing stored, first
                    // becomes the current time.
                    if (first == 0L) {
                        settings.IntervalConfig old = page.getInterval(item.key);
                        first = old != null ? old.firstOccur : System.currentTimeMillis();
                    }
                    editor.putString(item.key, new settings.IntervalConfig(first, item.timeIntervalValue.interval).encode());
                    break;
                }
                default: break;
            }
        }
        for (Map.Entry<String, SharedPreferences.Editor> e : editors.entrySet()) {
            // commit writes synchronously, and the page cache is cleared afterwards so decoded
            // arrays are re-read from the new values.
            e.getValue().commit();
            getPreferences(e.getKey()).cache.clear();
        }
    }

    public PreferencePage getDefaultPreferences() {
        return getPreferences("page_default");
    }

    public PreferencePage getPreferences(String page) {
        synchronized (pages) {
            PreferencePage p = pages.get(page);
            // Pages are created on first request and reused, so every lookup of a name returns the
            // same PreferencePage object.
            if (p == null) pages.put(page, p = new PreferencePage(context, page));
            return p;
        }
    }

    private byte[] readFile() throws IOException {
        byte[] data = new byte[(int) storageFile.length()];
        try (FileInputStream in = new FileInputStream(storageFile)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
        }
        return data;
    }

    /** A lock held by one thread of one process at a time: a semaphore plus a file lock. */
    public static final class ProcessLock {
        private final File file;
        private final java.util.concurrent.Semaphore local = new java.util.concurrent.Semaphore(1);
        private FileChannel channel;

        ProcessLock(File file) {
            this.file = file;
        }

        public Held acquire() {
            // The semaphore limits the lock to one holder per process first, because the same
            // process cannot take an overlapping FileChannel lock twice. channel.lock then blocks
            // until other processes release theirs.
            local.acquireUninterruptibly();
            try {
                synchronized (this) {
                    if (channel == null) channel = new RandomAccessFile(file, "rw").getChannel();
                }
                return new Held(channel.lock());
            } catch (IOException e) {
                // If opening or locking the file fails, the holder keeps only the in-process
                // semaphore, and release still returns it.
                return new Held(null);
            }
        }

        public final class Held {
            private final FileLock fileLock;

            Held(FileLock fileLock) {
                this.fileLock = fileLock;
            }

            public void release() {
                try {
                    if (fileLock != null) fileLock.release();
                } catch (IOException ignored) {
                } finally {
                    // The semaphore is released in finally, so a failing file-lock release cannot
                    // leave later acquire calls blocked.
                    local.release();
                }
            }
        }
    }
}
