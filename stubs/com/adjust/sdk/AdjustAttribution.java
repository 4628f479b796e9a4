// Stand-in for the Adjust attribution SDK (com.adjust.sdk): records the calls in memory and logs
// them; once the app starts Adjust, it reports an organic install's attribution to the app.
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String adid;
    public String costType;
    public Double costAmount = 0.0;
    public String costCurrency;
    public String fbInstallReferrer;

    @Override
    public String toString() {
        return "AdjustAttribution{network=" + network + ", campaign=" + campaign + '}';
    }
}
