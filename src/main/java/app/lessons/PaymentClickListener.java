/*
 * Handles a click on the buy button by the app language. "ru", matched case-insensitively, starts
 * the Payment activity. Any other language builds a new BillingManager from the buy button,
 * context, activity and fragment, then queries purchases. Each click creates its own
 * BillingManager.
 */
package app.lessons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.billing.BillingManager;

import com.valmedor.madina_course_n3.Payment;
import com.valmedor.madina_course_n3.utils.LanguageProvider;

public final class PaymentClickListener implements View.OnClickListener {
    public final LessonEndFragment payFragment;
    public final Activity activity;
    public final LessonEndFragment fragment;
    public final Context context;

    @Override
    public final void onClick(View v) {
        String language = new LanguageProvider(fragment.getContext()).getLanguage();
        if (language.equalsIgnoreCase("ru")) {
            Intent intent2 = new Intent(fragment.getContext(), Payment.class);
            fragment.startActivity(intent2);
        } else {
            BillingManager billingManager = new BillingManager(fragment.buyButton, context, activity, payFragment);
            billingManager.queryPurchases();
        }
    }

    /**
     * Context and activity are captured once at construction, not read again at click time.
     */
    public PaymentClickListener(LessonEndFragment fragmentA, Context context, FragmentActivity activity, LessonEndFragment lessonEndFragment) {
        this.fragment = fragmentA;
        this.context = context;
        this.activity = activity;
        this.payFragment = lessonEndFragment;
    }
}
