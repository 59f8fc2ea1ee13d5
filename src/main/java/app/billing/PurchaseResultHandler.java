/*
 * Runs after the server accepts a purchase: a zero result code calls showPaymentResult, then an
 * AcknowledgeTask starts on a new thread whatever the code was.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import h1.e_2;

public final class PurchaseResultHandler {
    public final BillingManager manager;
    public final Purchase purchase;

    public PurchaseResultHandler(BillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    public final void onBillingResult(e_2 result) {
        if (result.a == 0) {
            manager.showPaymentResult();
        }
        new Thread(new AcknowledgeTask(manager, purchase)).start();
    }
}
