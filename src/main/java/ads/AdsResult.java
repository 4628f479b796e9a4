package ads;

/**
 * A loaded ad waiting to be taken (com.zenralix.uniads.loader.PendingAd).
 */
public interface AdsResult {
}
