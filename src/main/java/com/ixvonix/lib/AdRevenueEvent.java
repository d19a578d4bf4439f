/*
 * Builds a JSON object describing one ad revenue amount. It stores the platform, currency and
 * amount under their own keys, and repeats the platform under ad_mediation_platform. It also sets
 * the flags is_admon_revenue and is_revenue_event to true.
 */
package com.ixvonix.lib;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRevenueEvent extends JSONObject
{
    public static final TaggedLogger logger;
    public final String[] revenueKeys = { "ad_platform", "ad_currency", "ad_revenue" };

    static {
        logger = new TaggedLogger(AdRevenueEvent.class.getSimpleName());
    }

    public AdRevenueEvent(final String s, final String s2, final double revenue) {
        // Any JSONException, for example from a NaN or infinite revenue, is logged. The object
        // then keeps only the keys put before the failure.
        try {
            this.put("ad_platform", (Object) s);
            this.put("ad_currency", (Object) s2);
            this.put("ad_revenue", revenue);
            this.put("", revenue);
            this.put("", (Object) s2);
            this.put("is_admon_revenue", true);
            this.put("is_revenue_event", true);
            this.put("ad_mediation_platform", (Object) s);
        }
        catch (JSONException obj) {
            AdRevenueEvent.logger.error("Error in constructing ad data", (Throwable)obj);
        }
    }
}
