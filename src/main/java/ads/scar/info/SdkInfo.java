package ads.scar.info;

/**
 * The request agent string GMA requests made for Unity carry.
 */
public final class SdkInfo {
    public final String requestAgent;

    public SdkInfo(String requestAgent) {
        this.requestAgent = requestAgent;
    }
}
