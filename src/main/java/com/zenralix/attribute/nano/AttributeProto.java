/*
 * Defines the request and response messages of the attribute call as NanoMessage subclasses, whose
 * @Tag numbers fix each field's wire number. A request carries the device ids, install facts and a
 * nested AdjustData copy of the attribution. The response carries the server's attribution fields
 * and an extra map, matching what AttributionInfo holds.
 */
package com.zenralix.attribute.nano;

import com.zenralix.matrix.nano.NanoMessage;
import com.zenralix.matrix.nano.NanoMessage.Tag;

import java.util.HashMap;
import java.util.Map;

/**
 * The attribute API: the device ids and the Adjust attribution sent, the server's attribution back.
 */
public interface AttributeProto {

    final class AttributeRequest extends NanoMessage {
        @Tag(1) public String androidId = "";
        @Tag(2) public String gaid = "";
        @Tag(3) public boolean isNewInstall;
        @Tag(4) public String installTime = "";
        /**
         * Left null, adjust is not encoded at all, because NanoMessage skips null fields.
         */
        @Tag(5) public AdjustData adjust;
    }

    final class AdjustData extends NanoMessage {
        @Tag(1) public String trackerToken = "";
        @Tag(2) public String trackerName = "";
        @Tag(3) public String network = "";
        @Tag(4) public String campaign = "";
        @Tag(5) public String adgroup = "";
        @Tag(6) public String creative = "";
        @Tag(7) public String clickLabel = "";
        @Tag(8) public String adid = "";
        @Tag(9) public String costType = "";
        /**
         * A cost of 0.0 counts as the default and is not sent.
         */
        @Tag(10) public double costAmount;
        @Tag(11) public String costCurrency = "";
        @Tag(12) public String fbInstallReferrer = "";
    }

    final class AttributeResponse extends NanoMessage {
        @Tag(1) public String mediaSource = "";
        @Tag(2) public String clickTime = "";
        @Tag(3) public String installTime = "";
        @Tag(4) public String adSiteId = "";
        @Tag(5) public String adPlanId = "";
        @Tag(6) public String adCampaignId = "";
        @Tag(7) public String adCreativeId = "";
        @Tag(8) public String mtParams = "";
        /**
         * Each extra entry travels as its own key/value record under field 9.
         */
        @Tag(9) public Map<String, String> extra = new HashMap<>();
    }
}
