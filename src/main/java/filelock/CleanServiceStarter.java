/*
 * Pairs an in-process ReentrantReadWriteLock with a FileChannel lock on lockFile. It counts
 * holders so that the file is locked on the first lock call and released on the last unlock. Each
 * lock(shared) must be paired with an unlock(shared) that passes the same flag.
 */
package filelock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import batch.GuideBinding;

/**
 * A lock shared by the threads of this process and, through lockFile, by other processes of the
 * app: acquire() takes it exclusively until the returned handle is released.
 */
public final class CleanServiceStarter {
    public final File lockFile;
    private final ReentrantReadWriteLock threads = new ReentrantReadWriteLock();
    private FileLock fileLock;
    /**
     * Guarded by this, it decides when the file lock is taken and dropped. For two shared holders
     * it goes 0 to 1 (file locked) and then 1 to 2; unlocking goes 2 to 1, and then 1 to 0
     * releases the file.
     */
    private int holders;

    public CleanServiceStarter(File lockFile) {
        this.lockFile = lockFile;
    }

    public GuideBinding acquire() {
        return new GuideBinding(this, false, 0);
    }

    public void lock(boolean shared) {
        (shared ? threads.readLock() : threads.writeLock()).lock();
        synchronized (this) {
            if (holders++ == 0 && lockFile != null) {
                FileChannel channel = null;
                try {
                    File parent = lockFile.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    channel = new RandomAccessFile(lockFile, "rw").getChannel();
                    // The range from 0 to Long.MAX_VALUE covers the whole file. The first holder's
                    // shared flag sets the file lock's mode.
                    fileLock = channel.lock(0L, Long.MAX_VALUE, shared);
                } catch (IOException | java.nio.channels.OverlappingFileLockException e) {
                    fileLock = null;
                    if (channel != null) {
                        try {
                            channel.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
    }

    public void unlock(boolean shared) {
        synchronized (this) {
            if (--holders == 0 && fileLock != null) {
                try {
                    fileLock.release();
                    fileLock.channel().close();
                } catch (IOException ignored) {
                }
                fileLock = null;
            }
        }
        (shared ? threads.readLock() : threads.writeLock()).unlock();
    }
}
