// Stand-in for Play Billing's product details query: answers OK with the asked products.
package h1;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class v implements Callable<Void> {
    public final b_2 client;
    public final ArrayList<r_2> products;
    public final ProductsListener listener;

    public v(b_2 client, String type, ArrayList<r_2> products, ProductsListener listener) {
        this.client = client;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public final Void call() {
        client.G().post(() -> listener.a(o_2.j, products));
        return null;
    }
}
