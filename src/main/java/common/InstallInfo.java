package common;

/**
 * The package's first install time in ms; 0 until it has been looked up.
 */
public final class InstallInfo {
    public static long firstInstallTime;

    private InstallInfo() {
    }
}
