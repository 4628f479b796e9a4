package com.zenralix.attribute.nano;

import com.zenralix.matrix.nano.NanoMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The attribute API: the device ids and the Adjust attribution sent, the server's attribution back.
 */
public interface AttributeProto {

    final class AttributeRequest extends NanoMessage {
        public String androidId = "";
        public String gaid = "";
        public boolean isNewInstall;
        public String installTime = "";
        public AdjustData adjust;
    }

    final class AdjustData extends NanoMessage {
        public String trackerToken = "";
        public String trackerName = "";
        public String network = "";
        public String campaign = "";
        public String adgroup = "";
        public String creative = "";
        public String clickLabel = "";
        public String adid = "";
        public String costType = "";
        public double costAmount;
        public String costCurrency = "";
        public String fbInstallReferrer = "";
    }

    final class AttributeResponse extends NanoMessage {
        public String mediaSource = "";
        public String clickTime = "";
        public String installTime = "";
        public String adSiteId = "";
        public String adPlanId = "";
        public String adCampaignId = "";
        public String adCreativeId = "";
        public String mtParams = "";
        public Map<String, String> extra = new HashMap<>();
    }
}
