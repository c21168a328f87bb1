// Stand-in for Play Billing's SkuDetails: a store product as described by its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike Play Billing's SkuDetails, offers only getSku, with no price, title or type getters.
 */
public class SkuDetails {
    private final JSONObject details;

    public SkuDetails(String json) throws JSONException {
        this.details = new JSONObject(json);
    }

    public String getSku() {
        return details.optString("productId");
    }
}
