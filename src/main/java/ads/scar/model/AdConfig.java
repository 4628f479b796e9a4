package ads.scar.model;

/**
 * One SCAR ad to load: the GMA ad unit and the bidding ad string (may be empty).
 */
public final class AdConfig {
    public final String adUnitId;
    public final String adString;

    public AdConfig(String adUnitId, String adString) {
        this.adUnitId = adUnitId;
        this.adString = adString;
    }
}
