// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message's data, priorities and
// send time, as the push service would deliver them.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final Map<String, String> data;
    private final int priority;
    private final int originalPriority;
    private final long sentTime;

    public RemoteMessage(Map<String, String> data, int priority, int originalPriority, long sentTime) {
        this.data = new HashMap<>(data);
        this.priority = priority;
        this.originalPriority = originalPriority;
        this.sentTime = sentTime;
    }

    public Map<String, String> getData() { return data; }
    public int getPriority() { return priority; }
    public int getOriginalPriority() { return originalPriority; }
    public long getSentTime() { return sentTime; }
}
