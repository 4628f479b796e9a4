package backlog;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import analytics.tracker.HttpResult;
import batch.GuideBinding;
import filelock.CleanServiceStarter;

/**
 * The event backlog on disk: one file per record in directory (named by its number), guarded by
 * store (the backlog's file lock). A record file holds its type code (an int) and then its bytes.
 */
public final class RateUsBinding {
    public final Object store;
    public final Object directory;

    public RateUsBinding(Context context, Object lock) {
        this.store = lock;
        File dir = new File(context.getFilesDir(), "event_backlog");
        dir.mkdirs();
        this.directory = dir;
    }

    /** Adds one record as the file numbered after the highest one, under the backlog's lock. */
    public void add(int code, byte[] data) throws IOException {
        GuideBinding lock = ((CleanServiceStarter) store).acquire();
        try {
            int next = 0;
            String[] names = ((File) directory).list();
            for (String name : names != null ? names : new String[0]) {
                try {
                    next = Math.max(next, Integer.parseInt(name) + 1);
                } catch (NumberFormatException ignored) {
                }
            }
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File((File) directory, String.valueOf(next))))) {
                out.writeInt(code);
                out.write(data);
            }
        } finally {
            lock.release();
        }
    }

    public static HttpResult readResult(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int code = in.readInt();
            byte[] data = new byte[(int) Math.max(0L, file.length() - 4L)];
            in.readFully(data);
            return new HttpResult(code, data);
        }
    }
}
