package functions;

/**
 * A step to run later with no argument (the continuation after an ad, a dialog, an animation).
 */
public interface LaunchCallback {
    void invoke();
}
