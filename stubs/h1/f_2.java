// Stand-in for Play Billing's product details query timeout: answers the listener with a timeout and no details.
package h1;

import java.util.Collections;

public final class f_2 implements Runnable {
    public final ProductsListener listener;

    public f_2(int kind, ProductsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.a(o_2.l, Collections.emptyList());
    }
}
