/*
 * Holds one install attribution as string fields plus an ordered map of extra string pairs, either
 * empty or loaded from SharedPreferences keys. getExtraInfo turns the extras into JSON. equals and
 * hashCode compare the same nine values: eight strings and the extras, leaving campaignId out.
 */
package com.zenralix.attribute;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The install attribution from the server's attribute API, as MultiSink stores it in the
 * "attribute_helper" preferences.
 */
public final class AttributionInfo {
    public String mediaSource = "";
    public String campaignId = "";
    public String clickTime = "";
    public String installTime = "";
    public String adSiteId = "";
    public String adPlanId = "";
    public String adCampaignId = "";
    public String adCreativeId = "";
    public String mtParams = "";
    public final Map<String, String> extra = new LinkedHashMap<>();

    public AttributionInfo() {
    }

    /** Reads what MultiSink stored. */
    public AttributionInfo(SharedPreferences sp) {
        mediaSource = sp.getString("media_source", "");
        clickTime = sp.getString("click_time", "");
        installTime = sp.getString("install_time", "");
        adSiteId = sp.getString("ad_site_id", "");
        adPlanId = sp.getString("ad_plan_id", "");
        adCampaignId = sp.getString("ad_campaign_id", "");
        // campaignId has no preference key of its own and mirrors ad_campaign_id. For a record
        // built here, leaving it out of equals loses nothing.
        campaignId = adCampaignId;
        adCreativeId = sp.getString("ad_creative_id", "");
        // The key is spelled mt_Params with a capital P. Any other spelling finds nothing and
        // yields the empty default.
        mtParams = sp.getString("mt_Params", "");
        try {
            // A missing extra_info falls back to "{}", which gives no extras. Malformed JSON
            // throws before the loop runs, so extra stays empty. A non-string value keeps its
            // string form, e.g. {"n":1} stores "1".
            JSONObject json = new JSONObject(sp.getString("extra_info", "{}"));
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                extra.put(key, json.optString(key));
            }
        } catch (JSONException ignore) {
        }
    }

    /**
     * Builds a new JSONObject from the extras map on every call.
     */
    public JSONObject getExtraInfo() {
        return new JSONObject(extra);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttributionInfo)) return false;
        AttributionInfo that = (AttributionInfo) o;
        return Objects.equals(mediaSource, that.mediaSource) && Objects.equals(clickTime, that.clickTime)
                && Objects.equals(installTime, that.installTime) && Objects.equals(adSiteId, that.adSiteId)
                && Objects.equals(adPlanId, that.adPlanId) && Objects.equals(adCampaignId, that.adCampaignId)
                && Objects.equals(adCreativeId, that.adCreativeId) && Objects.equals(mtParams, that.mtParams)
                && extra.equals(that.extra);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mediaSource, clickTime, installTime, adSiteId, adPlanId, adCampaignId, adCreativeId, mtParams, extra);
    }

    @Override
    public String toString() {
        return "AttributionInfo{mediaSource=" + mediaSource + ", installTime=" + installTime + ", adCampaignId=" + adCampaignId + '}';
    }
}
