package remoteconfig;

/** Runs one update of a remote-config store now, on the calling thread. */
public final class ConfigUpdater {
    public final RemoteConfigStore store;

    public ConfigUpdater(RemoteConfigStore store) {
        this.store = store;
    }

    public void update() {
        new com.bumptech.glide.l_2(store, 9).run();
    }
}
