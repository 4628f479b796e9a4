package remoteconfig;

import android.os.PersistableBundle;

/** The outcome of one remote-config update: the fetched values, success, and when it ended. */
public final class UpdateResult {
    public PersistableBundle config;
    public boolean success;
    public long elapsedTime;
}
