package w5;

/**
 * A rewarded full-screen ad.
 */
public interface RewardAd extends AdsPresenter {
}
