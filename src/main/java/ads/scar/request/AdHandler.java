package ads.scar.request;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the GMA request for an ad string (AdLoader request type 0).
 */
public class AdHandler {
    public final String requestAgent;

    public AdHandler(String requestAgent) {
        this.requestAgent = requestAgent;
    }

    public AdRequest buildAdRequest(String adString) {
        AdRequest.Builder builder = new AdRequest.Builder().setRequestAgent(requestAgent);
        if (adString != null && !adString.isEmpty()) {
            builder.setAdString(adString);
        }
        return builder.build();
    }
}
