/*
 * A runnable that reportAd posts to the main thread for each key event in a server response. It
 * flattens the event's property entries into a HashMap, where a later duplicate key overwrites an
 * earlier one, and passes the name, channel and map to the tracker's onKeyEvent.
 */
package app.ads.tracking;

import java.util.HashMap;

import policy.nano.Report;

public final class KeyEventTask implements Runnable {
    public final AnalyticsTracker tracker;
    public final Report.KeyEvent event;

    public KeyEventTask(AnalyticsTracker tracker, Report.KeyEvent event) {
        this.tracker = tracker;
        this.event = event;
    }

    @Override
    public final void run() {
        String name = event.name;
        String channel = event.channel;
        Report.KeyEvent.PropertyEntry[] property = event.property;
        HashMap properties = new HashMap();
        for (Report.KeyEvent.PropertyEntry entry : property) {
            properties.put(entry.key, entry.value);
        }
        tracker.onKeyEvent(name, channel, properties);
    }
}
