package bottomsheet;

/**
 * Drives a bottom sheet's settling toward targetState: each run continues while the drag helper
 * moves the sheet; pending tells a run is posted.
 */
public final class SettlingTracker {
    public final Object behavior;
    public int targetState;
    public boolean pending;
    public int continued;

    public SettlingTracker(Object behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    /** Keeps settling toward state on the next frame. */
    public void continueSettlingToState(int state) {
        targetState = state;
        pending = true;
        continued++;
    }
}
