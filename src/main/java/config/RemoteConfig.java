package config;

/**
 * Switches the app reads from its config (ConfigStore.sp). isEnabled: an empty junk scan result
 * offers the way back home; on unless the config turns it off.
 */
public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return ConfigStore.sp == null || ConfigStore.sp.getBoolean("junk_empty_home", true);
    }
}
