package remoteconfig;

import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.function.Function;

import filelock.CleanServiceStarter;

/**
 * A remote config kept in three files: the active values, the fetched values still pending, and
 * the update state (previous_update_time, previous_update_result, previous_update_retry_count).
 * An update (com.bumptech.glide.l_2 case 9) fetches new values at most once per update interval,
 * moves them into the active values and records the state.
 */
public final class RemoteConfigStore {
    /** How often to update and where new values come from (null when there are none). */
    public static final class Settings {
        public final long updateInterval;
        public final Function<PersistableBundle, PersistableBundle> fetcher;

        public Settings(long updateInterval, Function<PersistableBundle, PersistableBundle> fetcher) {
            this.updateInterval = updateInterval;
            this.fetcher = fetcher;
        }

        public long getUpdateInterval() {
            return updateInterval;
        }
    }

    public final Settings config;
    public final File stateFile;
    public final File pendingConfigFile;
    public final File activeConfigFile;
    public final CleanServiceStarter processLock;
    public final CleanServiceStarter storageLock;
    public final Handler mTimeHandler;
    public volatile PersistableBundle state = new PersistableBundle();

    public RemoteConfigStore(File dir, Settings config, Handler.Callback callback) {
        this.config = config;
        this.stateFile = new File(dir, "state");
        this.pendingConfigFile = new File(dir, "pending");
        this.activeConfigFile = new File(dir, "active");
        this.processLock = new CleanServiceStarter(new File(dir, "process.lock"));
        this.storageLock = new CleanServiceStarter(new File(dir, "storage.lock"));
        this.mTimeHandler = new Handler(Looper.getMainLooper(), callback);
    }

    /** The stored bundle, or an empty one when the file is missing or unreadable. */
    public static PersistableBundle readBundle(File file) {
        if (!file.exists()) {
            return new PersistableBundle();
        }
        try (InputStream in = new FileInputStream(file)) {
            return PersistableBundle.readFromStream(in);
        } catch (IOException | RuntimeException e) {
            return new PersistableBundle();
        }
    }

    public static void writeBundle(File file, PersistableBundle bundle) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bundle.writeToStream(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** When the next update is due: the previous update plus the interval (0: now). */
    public long getNextUpdateTime(PersistableBundle state) {
        long previous = state.getLong("previous_update_time", 0L);
        return previous == 0L ? 0L : previous + config.getUpdateInterval();
    }

    /** Fetches new values, given the pending and active ones. */
    public static UpdateResult fetchUpdate(RemoteConfigStore store, PersistableBundle pending, PersistableBundle active) {
        UpdateResult result = new UpdateResult();
        PersistableBundle current = new PersistableBundle(active);
        current.putAll(pending);
        result.config = store.config.fetcher == null ? null : store.config.fetcher.apply(current);
        return result;
    }

    /**
     * Stores the fetched values as pending (they become active at the next update); true when
     * values were fetched.
     */
    public static boolean applyUpdate(RemoteConfigStore store, UpdateResult result) {
        if (result.config == null) {
            return false;
        }
        batch.GuideBinding lock = store.storageLock.acquire();
        try {
            PersistableBundle pending = readBundle(store.pendingConfigFile);
            pending.putAll(result.config);
            writeBundle(store.pendingConfigFile, pending);
        } finally {
            lock.release();
        }
        return true;
    }

    /**
     * Moves the values pending before the fetch into active; pending keeps only what was fetched or
     * added meanwhile, so those become active at the next update.
     */
    public static void mergeConfigs(RemoteConfigStore store, PersistableBundle active, PersistableBundle pendingBefore,
            PersistableBundle pendingNow, PersistableBundle state) {
        active.putAll(pendingBefore);
        for (String key : pendingBefore.keySet()) {
            if (Objects.deepEquals(pendingBefore.get(key), pendingNow.get(key))) {
                pendingNow.remove(key);
            }
        }
    }

    public void saveState(PersistableBundle newState, boolean notify) {
        this.state = newState;
        if (notify) {
            mTimeHandler.sendEmptyMessage(2);
        }
    }
}
