package ads;

/**
 * A loaded ad waiting to be taken (com.zenralix.uniads.loader.PendingAd).
 */
public interface AdsResult {
    /** Hands out the loaded ad; a later release no longer recycles it. */
    AdRecord detachResponse();

    /** Returns the ad if it was never handed out. */
    void release();
}
