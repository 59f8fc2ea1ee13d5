/*
 * Sends a POST form to the payment server's /paymentLink path with the e-mail and the payment id.
 * It closes the helper's progress dialog before it passes on either the answer or the error.
 * helper.progressDialog must therefore be set before the request is delivered.
 */
package app.payment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the payment-link server (system property "payment.server") for a link to pay for the
 * e-mail, sending the latest paymentId. The progress dialog closes on either answer.
 */
public final class PaymentRequest extends StringRequest {
    public final PaymentHelper helper;
    public final String email;
    public final int paymentId;

    public PaymentRequest(PaymentHelper helper, Response.Listener<String> listener,
                          Response.ErrorListener errorListener, String email, int paymentId) {
        // The base address is read once, at construction, from the "payment.server" system
        // property, or else from the local default. The property must be set before the request is
        // built to take effect.
        super(Method.POST, System.getProperty("payment.server", "http://127.0.0.1:8089") + "/paymentLink",
                listener, errorListener);
        this.helper = helper;
        this.email = email;
        this.paymentId = paymentId;
    }

    @Override
    protected Map<String, String> getParams() {
        // These form parameters become the POST body.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("paymentId", String.valueOf(paymentId));
        return params;
    }

    @Override
    protected void deliverResponse(String response) {
        // The dialog closes before the listener runs, so the listener can start another screen
        // with no dialog left on top.
        helper.progressDialog.dismiss();
        super.deliverResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        helper.progressDialog.dismiss();
        super.deliverError(error);
    }
}
