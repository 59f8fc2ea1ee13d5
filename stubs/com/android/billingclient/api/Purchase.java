// Stand-in for Play Billing's purchase: the purchase's JSON as the store would send it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    /**
     * Takes only the JSON, unlike Play Billing's Purchase, whose constructor also takes the
     * purchase's signature.
     */
    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    public final String a() {
        return c.optString("purchaseToken");
    }
}
