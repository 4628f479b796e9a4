package ads.scar.model;

/**
 * Told whether a SCAR ad loaded.
 */
public interface AdLoadListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);
}
