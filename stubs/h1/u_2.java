// Stand-in for Play Billing's purchases receiver: a PURCHASES_UPDATED broadcast (sent here only by a test) hands its purchases to the client's listener.
package h1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class u_2 extends BroadcastReceiver {
    public boolean b;
    public final p_2 c;
    public final PurchasesListener listener;

    public u_2(p_2 c, PurchasesListener listener) {
        this.c = c;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        List<Purchase> purchases = new ArrayList<>();
        ArrayList<String> data = intent.getStringArrayListExtra("purchases");
        if (data != null) {
            for (String json : data) {
                try {
                    purchases.add(new Purchase(json));
                } catch (JSONException e) {
                    v2.i_2.f("BillingBroadcastManager", "Bad purchase JSON: " + json);
                }
            }
        }
        listener.a(new e_2(intent.getIntExtra("responseCode", 0)), purchases);
    }
}
