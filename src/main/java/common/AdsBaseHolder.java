package common;

/**
 * Carries an ad network provider to its init step (ObjectDispatchRunnable 22, 23).
 */
public final class AdsBaseHolder {
    public final Object adsBase;

    public AdsBaseHolder(Object adsBase) {
        this.adsBase = adsBase;
    }
}
