// Stand-in for Play Billing's purchases callbacks (updated and query answers).
package h1;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesListener {
    void a(e_2 result, List<Purchase> purchases);
}
