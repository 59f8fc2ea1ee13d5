// Stand-in for Play Billing's purchases query timeout: answers the listener with a timeout and no purchase.
package h1;

public final class i_2 implements Runnable {
    public final PurchasesListener listener;

    public i_2(PurchasesListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.a(o_2.l, v2.b_2.p);
    }
}
