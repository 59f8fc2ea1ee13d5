package app.listeners;

import android.content.Intent;
import android.view.View;

import app.lessons.MenuOpenLessonFragment;

import com.valmedor.madina_course_n3.MainActivity;
import com.valmedor.madina_course_n3.Payment;

/**
 * Routes buy and close clicks by kind; target must be the type that kind casts to. Kind 1 is the
 * main screen's buy button, kind 2 Payment's Google Play button, any other kind closes the
 * locked-lesson dialog.
 */
public final class CloseClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   /**
    * target is cast only on click, so a type that does not match kind fails then, not here.
    */
   public CloseClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public final void onClick(View v) {
      switch (this.kind) {
         case 1:
            MainActivity activity = (MainActivity)this.target;
            activity.startActivity(new Intent(activity, Payment.class));
            break;
         case 2:
            ((Payment)this.target).cliclButPaymentGoogle(v);
            break;
         default:
            ((MenuOpenLessonFragment)this.target).dismiss();
      }
   }
}
