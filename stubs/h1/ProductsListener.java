// Stand-in for Play Billing's product details callback.
package h1;

import java.util.List;

public interface ProductsListener {
    void a(e_2 result, List<?> products);
}
