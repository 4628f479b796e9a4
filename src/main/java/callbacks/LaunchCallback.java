package callbacks;

/** The same step-to-run-later as functions.LaunchCallback, under the name some callers import. */
public interface LaunchCallback extends functions.LaunchCallback {
}
