/*
 * Connects to the Play billing service, asks for the details of one in-app product, and lists the
 * account's in-app purchases. Each purchase is checked by a remote verifyPurchases endpoint before
 * the payment is recorded and shown. Construction opens the LessonStore and calls
 * initBillingClient, which builds the client with a purchase-update callback and then calls
 * startConnection. The connection listener requests product details, and success there triggers
 * queryPurchases; its results, like purchases from the callback, go to verifyPurchase. A verified
 * purchase passes through PurchaseResultHandler to showPaymentResult and to an AcknowledgeTask.
 * The constructor used decides whether a dialog is dismissed or MainActivity is opened afterwards.
 */
package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valmedor.madina_course_n3.MainActivity;
import com.valmedor.madina_course_n3.Payment;

import androidx.appcompat.app.AppCompatActivity;

import h1.e_2;
import h1.f_2;
import h1.h_2;
import h1.o_2;
import h1.p_2;
import h1.u_2;
import h1.v;

import java.util.ArrayList;
import java.util.List;

import app.database.LessonStore;
import app.lessons.LessonEndFragment;

import v2.i_2;
import v2.r_2;
import v2.t_2;

public final class BillingManager extends AppCompatActivity {
    public static final int DEFAULT_CODE;
    public Activity activity;
    public TextView statusView;
    public Context context;
    public LessonStore settings;
    /**
     * Set only by the second constructor; when present and its state is not saved,
     * showPaymentResult dismisses it instead of hiding statusView.
     */
    public LessonEndFragment paymentDialog = null;
    public h1.b_2 billingClient;
    /**
     * Every constructor fixes this to the same value; it is the single SKU requested in
     * startConnection and is also sent by AcknowledgeTask.
     */
    public String productId;
    /**
     * Set only by the third constructor; when present, showPaymentResult shows a toast and starts
     * MainActivity.
     */
    public Payment payment = null;

    static {
        DEFAULT_CODE = 0;
    }

    public BillingManager(TextView statusView, Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.productId = "madina_course_n3";
        this.statusView = statusView;
        // The first constructor builds the store from context, the other two from activity; each
        // opens the database, which onDestroy closes.
        settings = new LessonStore(context);
        settings.openDatabase();
        initBillingClient();
    }

    public BillingManager(TextView statusView, Context context, Activity activity, LessonEndFragment paymentDialog) {
        this.context = context;
        this.activity = activity;
        this.productId = "madina_course_n3";
        this.statusView = statusView;
        settings = new LessonStore(activity);
        settings.openDatabase();
        this.paymentDialog = paymentDialog;
        initBillingClient();
    }

    public BillingManager(TextView statusView, Context context, Activity activity, Payment payment) {
        this.context = context;
        this.activity = activity;
        this.productId = "madina_course_n3";
        this.statusView = statusView;
        settings = new LessonStore(activity);
        settings.openDatabase();
        this.payment = payment;
        initBillingClient();
    }

    public final void initBillingClient() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // A zero code in the result's field a sends every delivered purchase to verifyPurchase;
        // any other code drops the update.
        billingClient = new h1.b_2(true, context, (billingResult, purchases) -> {
            if (billingResult.a == 0) {
                for (Purchase purchase : purchases) {
                    verifyPurchase(purchase);
                }
            }
        });
        // Connecting right after the client is built starts the chain that ends in queryPurchases.
        startConnection();
    }

    public final void verifyPurchase(Purchase purchase) {
        // The purchase token, purchase time and order id go to the server as query parameters,
        // with the base URL taken from the billing.server property.
        String url = System.getProperty("billing.server", "https://billing-functions.example") + "/verifyPurchases?" +
                "purchaseToken=" + purchase.a() + "&" +
                "purchaseTime=" + purchase.c.optLong("purchaseTime") + "&" +
                "orderId=" + purchase.c.optString("orderId");

        StringRequest request = new StringRequest(
                url,
                response -> {
                    // Any body containing "false" counts as a rejection; for example
                    // {"valid":false} stops here, while any other body, even an empty one, is
                    // treated as verified.
                    if (response.contains("false")) {
                        return;
                    }
                    // Passes the same result constant that startConnection uses for an already
                    // valid connection, so PurchaseResultHandler's zero-code check decides whether
                    // showPaymentResult runs.
                    new PurchaseResultHandler(this, purchase).onBillingResult(o_2.j);
                },
                error -> {
                });
        // Each call creates a new request queue; a network error is ignored, so the purchase stays
        // unverified until purchases are queried again.
        Volley.newRequestQueue(context).add(request);
    }

    public final void showPaymentResult() {
        // The flag is stored before any UI work, so it is kept even when statusView is null and
        // the method returns early.
        settings.setAccountFlag("payment", true);
        if (statusView == null) return;
        if (settings.isPaymentDone()) {
            // The dialog is dismissed only while its state is not saved; otherwise the status view is hidden.
            boolean hide = true;
            if (paymentDialog != null) {
                if (!paymentDialog.isStateSaved()) {
                    paymentDialog.dismiss();
                    hide = false;
                }
            }
            if (hide) {
                statusView.setVisibility(View.GONE);
            }
        } else {
            statusView.setVisibility(View.VISIBLE);
        }
        // Only the Payment-screen constructor sets payment, so only that flow shows the toast
        // ("Payment was made") and starts MainActivity through activity.
        if (payment != null) {
            Toast.makeText(context,
                    "Оплата была совершена", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, MainActivity.class);
            activity.startActivity(intent);
        }
    }

    public final void queryPurchases() {
        h1.b_2 billingClient = this.billingClient;
        e_2 billingResult;
        // When F() reports the client is not ready, o_2.k is reported without querying.
        if (!billingClient.F()) {
            billingResult = o_2.k;
        } else if (TextUtils.isEmpty("inapp")) {
            i_2.f("BillingClient", "Please provide a valid product type.");
            billingResult = o_2.f;
        } else {
            if (billingClient.I(new h_2(billingClient, "inapp", this::onPurchasesResponse, 1), 30000L,
                    new h1.i_2(this::onPurchasesResponse), billingClient.G()) != null) {
                return;
            }
            billingResult = billingClient.H();
        }
        r_2 emptyRef = t_2.m;
        onPurchasesResponse(billingResult, v2.b_2.p);
    }

    /**
     * The result is not consulted: every purchase in the list goes to verifyPurchase, and an empty
     * list makes no requests.
     */
    private void onPurchasesResponse(e_2 result, List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            verifyPurchase(purchase);
        }
    }

    public final void startConnection() {
        h1.b_2 billingClient = this.billingClient;
        final h1.c_2 listener = new h1.c_2() {
            public final void a(e_2 result) {
                // Runs both for the call at the end of startConnection and through the connection
                // object built with it. It continues only when F() reports ready and the code is
                // zero.
                if (BillingManager.this.billingClient.F() && result.a == 0) {
                    // Requests the details of the in-app product once the connection is ready.
                    List<String> skuList = new ArrayList<>();
                    skuList.add(productId);
                    ArrayList<String> skus = new ArrayList<>(skuList);
                    h1.b_2 client = BillingManager.this.billingClient;
                    e_2 skuResult;
                    if (!client.F()) {
                        skuResult = o_2.k;
                    } else if (!TextUtils.isEmpty("inapp")) {
                        ArrayList<h1.r_2> products = new ArrayList<>();
                        for (String sku : skus) {
                            if (TextUtils.isEmpty(sku)) {
                                // An empty SKU throws instead of being skipped; here the only SKU
                                // is productId.
                                throw new IllegalArgumentException("SKU must be set.");
                            }
                            products.add(new h1.r_2(sku));
                        }
                        // As in queryPurchases, a non-null return means the product query was
                        // dispatched and its answer reaches onSkuDetailsResponse. Otherwise that
                        // method gets the fallback result with a null list, which it never reads.
                        if (client.I(new v(client, "inapp", products, BillingManager.this::onSkuDetailsResponse), 30000L,
                                new f_2(0, BillingManager.this::onSkuDetailsResponse), client.G()) != null) {
                            return;
                        }
                        skuResult = client.H();
                    } else {
                        i_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        skuResult = o_2.e;
                    }
                    onSkuDetailsResponse(skuResult, null);
                }
            }
        };
        e_2 responseCode;
        // Following the log messages, m == 1 is treated as connecting and m == 3 as closed; any
        // other state starts a new connection.
        if (billingClient.F()) {
            i_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            responseCode = o_2.j;
        } else if (billingClient.m == 1) {
            i_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
            responseCode = o_2.d;
        } else if (billingClient.m == 3) {
            i_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            responseCode = o_2.k;
        } else {
            // Marking the client as connecting before binding makes a second startConnection
            // during setup take the m == 1 branch.
            billingClient.m = 1;
            p_2 broadcastManager = billingClient.p;
            IntentFilter purchasesUpdatedIntentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            purchasesUpdatedIntentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            u_2 purchasesReceiver = (u_2) broadcastManager.n;
            Context receiverContext = (Context) broadcastManager.m;
            // Flag b stops the PURCHASES_UPDATED and ALTERNATIVE_BILLING receiver from being
            // registered a second time on later connection attempts.
            if (!purchasesReceiver.b) {
                receiverContext.registerReceiver((u_2) purchasesReceiver.c.n, purchasesUpdatedIntentFilter);
                purchasesReceiver.b = true;
            }
            i_2.e("BillingClient", "Starting in-app billing setup.");
            // The connection object is given listener, so a successful bind is handled there
            // rather than by the call at the end of this method.
            billingClient.s = new h1.n_2(billingClient, listener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> queryIntentServices = billingClient.q.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                // Only the first resolved service is tried, and only if it belongs to
                // com.android.vending and has a class name.
                ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    String message;
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", billingClient.n);
                        if (billingClient.q.bindService(intent2, billingClient.s, 1)) {
                            i_2.e("BillingClient", "Service was bonded successfully.");
                            // Returning here skips the immediate listener call at the end of the
                            // method.
                            return;
                        }
                        message = "Connection to Billing service is blocked.";
                    } else {
                        message = "The device doesn't have valid Play Store.";
                    }
                    i_2.f("BillingClient", message);
                }
            }
            // Any failure to find or bind the service resets m to 0, so a later startConnection
            // can try again.
            billingClient.m = 0;
            i_2.e("BillingClient", "Billing service unavailable on device.");
            responseCode = o_2.c;
        }
        // Every path that does not bind ends here; the listener's own ready and zero-code check
        // decides whether product details are requested.
        listener.a(responseCode);
    }

    private void onSkuDetailsResponse(e_2 result, List<?> skuDetailsList) {
        // Only a zero code leads on to queryPurchases; the details list itself is never read.
        if (result.a == 0) {
            queryPurchases();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the database opened by whichever constructor built this manager.
        settings.closeDatabase();
    }

}
