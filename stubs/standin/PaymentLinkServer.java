// Stand-in for the payment-link server, on this machine: it gives each e-mail a payment number and a link, and never marks anything paid.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PaymentLinkServer {
    public final HttpServer server;
    public final Map<String, Integer> payments = new ConcurrentHashMap<>();
    public final AtomicInteger lastId = new AtomicInteger();

    /** Starts on 127.0.0.1 at the port (0: any free one). */
    public PaymentLinkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/paymentLink", exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Map<String, String> form = PurchaseCheckServer.form(body);
            String email = form.get("email");
            // The e-mail keeps its payment while the app sends its number back; otherwise a new one.
            Integer id = payments.get(email);
            if (id == null || !String.valueOf(id).equals(form.get("paymentId"))) {
                id = lastId.incrementAndGet();
                payments.put(email, id);
            }
            PurchaseCheckServer.answer(exchange,
                    "{\"paymentId\":" + id + ",\"link\":\"" + url() + "/pay?paymentId=" + id + "\"}");
        });
        server.createContext("/pay", exchange ->
                PurchaseCheckServer.answer(exchange, "Stand-in payment page: no payment is taken here."));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
