package app.billing;

import com.android.billingclient.api.Purchase;

import j1.i_2;
import j1.k_2;

public final class AcknowledgeTask implements Runnable {
    public final BillingManager manager;
    public final Purchase purchase;

    public AcknowledgeTask(BillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        String url = "https://billing-functions.example/acknowledgePurchase?" +
                "purchaseToken=" + purchase.a() + "&" +
                "purchaseTime=" + purchase.c.optLong("purchaseTime") + "&" +
                "productId=" + manager.productId + "&" +
                "packageName=" + manager.context.getPackageName();

        i_2 request = new i_2(
                url,
                response -> {
                },
                error -> {
                });
        k_2.a(manager.context).a(request);
    }
}
