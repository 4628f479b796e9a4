package batch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import filelock.CleanServiceStarter;

/**
 * Two uses of one class: a batch of stored events read from the backlog (records, with the files
 * they came from), and a held lock (lock, released by release()).
 */
public final class GuideBinding {
    @SuppressWarnings("rawtypes")
    public final List records = new ArrayList();
    public final List<File> files = new ArrayList<>();
    public final CleanServiceStarter lock;
    public final boolean shared;

    /** An empty batch. */
    public GuideBinding() {
        this.lock = null;
        this.shared = false;
    }

    /** Takes lock (shared or exclusive) and holds it until release. */
    public GuideBinding(CleanServiceStarter lock, boolean shared, int flags) {
        this.lock = lock;
        this.shared = shared;
        lock.lock(shared);
    }

    public void release() {
        if (lock != null) {
            lock.unlock(shared);
        }
    }
}
