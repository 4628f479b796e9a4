package ads.scar.signal;

import ads.scar.info.SdkInfo;

/**
 * Builds SCAR requests with the SDK's request agent (AdLoader request type 1).
 */
public final class AdRequestFactory {
    public final SdkInfo sdkInfo;

    public AdRequestFactory(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }
}
