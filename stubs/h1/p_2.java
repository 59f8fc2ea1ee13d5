// Stand-in for Play Billing's broadcast manager: the context and the purchases receiver.
package h1;

import android.content.Context;

public final class p_2 {
    public final Context m;
    public final u_2 n;

    public p_2(Context m, PurchasesListener listener) {
        this.m = m;
        this.n = new u_2(this, listener);
    }
}
