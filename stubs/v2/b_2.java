// Stand-in for Play Billing's empty purchase list.
package v2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class b_2 {
    @SuppressWarnings("unchecked")
    public static final List<Purchase> p = (List<Purchase>) t_2.m;
}
