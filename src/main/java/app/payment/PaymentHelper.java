package app.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import app.database.LessonStore;

/**
 * State of one payment-link request on the Payment screen: the screen that opens the link, the
 * context for the database and the progress dialog shown while the link is made.
 */
public final class PaymentHelper {
    public final Activity activity;
    public final Context context;
    /**
     * Not set by the constructor; PaymentRequest dismisses it on every answer, so it must be
     * assigned before sending.
     */
    public ProgressDialog progressDialog;
    public LessonStore db;

    public PaymentHelper(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
}
