/*
 * Click listener for the Payment screen: kind 0 calls clickBack, and any other kind calls the
 * payment-button handler.
 */
package app.listeners;

import android.view.View;

import com.valmedor.madina_course_n3.Payment;

public final class PaymentClickListener implements View.OnClickListener {
   public final Payment payment;
   public final int kind;

   public PaymentClickListener(Payment payment, int kind) {
      this.kind = kind;
      this.payment = payment;
   }

   public final void onClick(View v) {
      switch (this.kind) {
         case 0:
            this.payment.clickBack(v);
            break;
         default:
            this.payment.cliclButPaymentRobokassa(v);
      }
   }
}
