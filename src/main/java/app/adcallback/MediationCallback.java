package app.adcallback;

import java.util.HashMap;

/**
 * One InMobi full-screen or native load driven by an AdMob mediation adapter: the targeting
 * (extras, keywords) and the load request itself.
 */
public class MediationCallback {
    public HashMap extras;
    public String keywords;
    public boolean loadRequested;

    public void setExtras(HashMap extras) {
        this.extras = extras;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void load() {
        loadRequested = true;
    }
}
