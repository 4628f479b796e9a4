package backlog;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import analytics.tracker.HttpResult;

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

    public static HttpResult readResult(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int code = in.readInt();
            byte[] data = new byte[(int) Math.max(0L, file.length() - 4L)];
            in.readFully(data);
            return new HttpResult(code, data);
        }
    }
}
