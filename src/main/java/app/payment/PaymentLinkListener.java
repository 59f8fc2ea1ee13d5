package app.payment;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.LessonStore;

/**
 * Takes the server's answer {"paymentId": n, "link": url}: keeps paymentId in the account table
 * and, unless this is the silent status check, opens the link. It never changes payment.
 */
public final class PaymentLinkListener implements Response.Listener<String> {
    public final PaymentHelper helper;
    public final boolean statusOnly;

    public PaymentLinkListener(PaymentHelper helper, boolean statusOnly, String email) {
        this.helper = helper;
        this.statusOnly = statusOnly;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject answer = new JSONObject(response);
            LessonStore db = new LessonStore(helper.context);
            db.openDatabase();
            // getInt throws when paymentId is missing or not a number; then nothing is stored and
            // no link opens.
            db.updateAccount("paymentId", String.valueOf(answer.getInt("paymentId")), "INTEGER");
            db.closeDatabase();
            if (!statusOnly) {
                // A missing link throws here after paymentId is already stored, so the id is kept
                // while no page opens.
                helper.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(answer.getString("link"))));
            }
        } catch (JSONException e) {
            Log.e("PaymentLinkListener", "Bad answer: " + response);
        }
    }
}
