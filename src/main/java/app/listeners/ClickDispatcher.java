/*
 * Routes view clicks by kind and casts target to the class that kind expects. Kinds 0, 2, 3 and 4
 * forward to screen handler methods, kind 1 opens a news link, and any other kind opens the words
 * dialog for the fragment's lesson.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.lessons.MainMenuLessonFragment;
import app.lessons.LessonEndFragment;

import com.valmedor.madina_course_n3.DialogLessonActivity;
import com.valmedor.madina_course_n3.LessonDesc;
import com.valmedor.madina_course_n3.Settings;
import com.valmedor.madina_course_n3.customLogin.ResetPassword;
import com.valmedor.madina_course_n3.customLogin.SignIn;
import com.valmedor.madina_course_n3.utils.Throttle;

public final class ClickDispatcher implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ClickDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public final void onClick(View v) {
      switch (this.kind) {
         case 0:
            ((LessonDesc)this.target).clickPage2(v);
            break;
         case 1:
            Settings settings = (Settings)this.target;
            // An ACTION_VIEW intent lets the system choose an app that can open the link.
            settings.startActivity(
               new Intent("android.intent.action.VIEW", Uri.parse("https://channel.example/news"))
            );
            break;
         case 2:
            ((ResetPassword)this.target).clickForgotAccount(v);
            break;
         case 3:
            ((SignIn)this.target).clickForgotAccount(v);
            break;
         case 4:
            ((LessonEndFragment)this.target).clickButPayment(v);
            break;
         default:
            MainMenuLessonFragment fragment = (MainMenuLessonFragment)this.target;
            // The dialog opens at once when dialogEnabled is set; otherwise it opens only when
            // Throttle.isThrottled(450) returns false. In both cases the flag is cleared, so later
            // clicks go through the throttle.
            if (fragment.dialogEnabled || !Throttle.isThrottled(450)) {
               fragment.dialogEnabled = false;
               Intent intent = new Intent(fragment.getContext(), DialogLessonActivity.class);
               intent.putExtra("lessonNumber", fragment.lessonNumber);
               intent.putExtra("lessonType", "words");
               fragment.startActivity(intent);
            }
      }
   }
}
