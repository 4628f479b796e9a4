package ads;

/**
 * Answer to one load request: onSuccess with the loaded ad, or onFailure.
 */
public interface AdsListener {
    void onSuccess(AdsResult result);

    void onFailure();
}
