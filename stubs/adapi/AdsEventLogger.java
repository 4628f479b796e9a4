// Stand-in for the ad mediation SDK core: AdsEventLogger, its own event log.
package adapi;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad SDK's own event log (placement results, multi-click exits): kept in memory and logged.
 */
public final class AdsEventLogger {
    public static final List<String> events = new ArrayList<>();

    private AdsEventLogger() {
    }

    public static synchronized void log(String name, Map params) {
        events.add(name);
        Log.d("AdsEventLogger", name + " " + (params == null ? new HashMap<>() : params));
    }
}
