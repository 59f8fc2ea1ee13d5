// Stand-in for the purchase check server, on this machine: it confirms only the purchase tokens it was given, and records checks and acknowledgements.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PurchaseCheckServer {
    public final HttpServer server;
    public final Set<String> purchases = ConcurrentHashMap.newKeySet();
    public final Set<String> acknowledged = ConcurrentHashMap.newKeySet();
    public final Set<String> checked = ConcurrentHashMap.newKeySet();

    /** Starts on 127.0.0.1 at the port (0: any free one). */
    public PurchaseCheckServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/verifyPurchases", exchange -> {
            String token = query(exchange).get("purchaseToken");
            checked.add(token);
            answer(exchange, String.valueOf(purchases.contains(token)));
        });
        server.createContext("/acknowledgePurchase", exchange -> {
            String token = query(exchange).get("purchaseToken");
            boolean known = purchases.contains(token);
            if (known) acknowledged.add(token);
            answer(exchange, String.valueOf(known));
        });
        server.start();
    }

    /** Records a purchase as sold, as the store would. */
    public void addPurchase(String token) {
        purchases.add(token);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static Map<String, String> query(HttpExchange exchange) {
        return form(exchange.getRequestURI().getRawQuery());
    }

    static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null) return values;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
