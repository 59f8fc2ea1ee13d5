package app.actions;

import android.content.Intent;
import android.view.View;

import app.lessons.LessonEndFragment;
import app.lessons.MainMenuLessonFragment;

import com.valmedor.madina_course_n3.DialogLessonActivity;
import com.valmedor.madina_course_n3.LessonDesc;
import com.valmedor.madina_course_n3.MainActivity;

/**
 * Routes clicks by kind; target must be the type that kind casts to. Kind 5 is the lesson end's
 * next button; any other kind is the description entry of a MainMenuLessonFragment.
 */
public final class OpenLessonListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public OpenLessonListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public final void onClick(View v) {
      switch (this.kind) {
         case 5:
            // After the words exercise comes the lesson's dialog; after the dialog, the main
            // screen opens on the next lesson.
            LessonEndFragment endFragment = (LessonEndFragment)this.target;
            Intent next;
            if (endFragment.wordsMode) {
               next = new Intent(endFragment.getContext(), DialogLessonActivity.class);
               // The dialog keeps the same lesson number; only the main-screen route moves on by
               // one.
               next.putExtra("lessonNumber", endFragment.lessonNumber);
               next.putExtra("lessonType", "dialog");
            } else {
               next = new Intent(endFragment.getContext(), MainActivity.class);
               // Passed with no bound; e.g. lesson 7 hands 8 to MainActivity.
               next.putExtra("lessonNumber", endFragment.lessonNumber + 1);
               next.putExtra("transitionFromOtherTab", true);
            }
            // dismiss() commits the removal asynchronously, so the fragment is still attached when
            // startActivity runs next.
            endFragment.dismiss();
            endFragment.startActivity(next);
            break;
         default:
            // Every kind other than 5 lands here, so a target of another type throws
            // ClassCastException at click time.
            MainMenuLessonFragment fragment = (MainMenuLessonFragment)this.target;
            Intent intent = new Intent(fragment.getContext(), LessonDesc.class);
            intent.putExtra("lessonNumber", fragment.lessonNumber);
            intent.putExtra("lessonType", "desc");
            fragment.startActivity(intent);
      }
   }
}
