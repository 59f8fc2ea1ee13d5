// Stand-in for Play Billing's purchases query: the stand-in store holds no purchase, so it answers OK with none.
package h1;

import java.util.concurrent.Callable;

public final class h_2 implements Callable<Void> {
    public final b_2 client;
    public final PurchasesListener listener;

    public h_2(b_2 client, String type, PurchasesListener listener, int kind) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final Void call() {
        client.G().post(() -> listener.a(o_2.j, v2.b_2.p));
        return null;
    }
}
