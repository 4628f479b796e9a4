package com.zenralix.tracker;

/**
 * Settings shared by the event tracker's configurations.
 */
public final class TrackerConfiguration {
    private TrackerConfiguration() {
    }

    /** Which id names the device in reported events. */
    public enum DistinctIdType {
        ANDROID_ID,
        UUID
    }
}
