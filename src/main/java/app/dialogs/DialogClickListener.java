package app.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.lessons.LessonEndFragment;
import app.lessons.MainMenuLessonFragment;

import com.valmedor.madina_course_n3.DialogLessonActivity;
import com.valmedor.madina_course_n3.Payment;
import com.valmedor.madina_course_n3.Settings;
import com.valmedor.madina_course_n3.utils.Throttle;

/**
 * Routes clicks by kind; target must be the type that kind casts to. Kind 4 is Payment's account
 * button, 5 the Google Play image in Settings, 8 the lesson end's again button; any other kind is
 * the dialog entry of a MainMenuLessonFragment.
 */
public final class DialogClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public DialogClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public final void onClick(View v) {
      switch (this.kind) {
         case 4:
            ((Payment)this.target).clickFirebaseBut(v);
            break;
         case 5:
            Settings settings = (Settings)this.target;
            // The store link is built from getPackageName, so it follows the installed package id.
            settings.startActivity(new Intent(Intent.ACTION_VIEW,
               Uri.parse("https://play.google.com/store/apps/details?id=" + settings.getPackageName())));
            break;
         case 8:
            // Again: the same exercise of the same lesson starts from its beginning.
            LessonEndFragment endFragment = (LessonEndFragment)this.target;
            Intent again = new Intent(endFragment.getContext(), DialogLessonActivity.class);
            again.putExtra("lessonNumber", endFragment.lessonNumber);
            again.putExtra("lessonType", endFragment.wordsMode ? "words" : "dialog");
            // dismiss() commits asynchronously, so the fragment can still start the activity on
            // the next line.
            endFragment.dismiss();
            endFragment.startActivity(again);
            break;
         default:
            // Every kind other than 4, 5 and 8 lands here; a target of another type throws
            // ClassCastException.
            MainMenuLessonFragment fragment = (MainMenuLessonFragment)this.target;
            // The first tap passes while dialogEnabled is true; after that, taps pass only when
            // Throttle.isThrottled(450) is false.
            if (fragment.dialogEnabled || !Throttle.isThrottled(450)) {
               fragment.dialogEnabled = false;
               Intent intent = new Intent(fragment.getContext(), DialogLessonActivity.class);
               intent.putExtra("lessonNumber", fragment.lessonNumber);
               intent.putExtra("lessonType", "dialog");
               fragment.startActivity(intent);
            }
      }
   }
}
