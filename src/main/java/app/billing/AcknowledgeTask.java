/*
 * Builds a GET request to the acknowledgePurchase endpoint and queues it through Volley. The base
 * URL comes from the billing.server system property, or a built-in default when the property is
 * unset. The query carries the purchase's token and time together with the manager's productId and
 * the app's package name.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public final class AcknowledgeTask implements Runnable {
    public final BillingManager manager;
    public final Purchase purchase;

    public AcknowledgeTask(BillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        String url = System.getProperty("billing.server", "https://billing-functions.example") + "/acknowledgePurchase?" +
                "purchaseToken=" + purchase.a() + "&" +
                "purchaseTime=" + purchase.c.optLong("purchaseTime") + "&" +
                "productId=" + manager.productId + "&" +
                "packageName=" + manager.context.getPackageName();

        // Both listeners are empty, so neither a reply nor a network error is reported anywhere. A
        // StringRequest built from only a URL and two listeners uses GET.
        StringRequest request = new StringRequest(
                url,
                response -> {
                },
                error -> {
                });
        Volley.newRequestQueue(manager.context).add(request);
    }
}
