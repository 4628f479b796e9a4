package callback;

/**
 * The app's merged callback: mode picks what it does for its target (15: the analytics
 * EventTracker's event sender listener).
 */
public final class SdkCallback {
    public final Object target;
    public final int mode;

    public SdkCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }
}
