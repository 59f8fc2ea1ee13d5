/*
 * On every scroll state change, saves the lesson list's first visible position into LessonDesc and
 * clears its restorePosition flag.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmedor.madina_course_n3.LessonDesc;

public final class LessonScrollListener extends RecyclerView.OnScrollListener {
   public final LessonDesc lessonDesc;
   public final LinearLayoutManager layoutManager;

   public LessonScrollListener(LessonDesc lessonDesc, LinearLayoutManager layoutManager) {
      this.lessonDesc = lessonDesc;
      this.layoutManager = layoutManager;
   }

   @Override
   public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      int firstVisible = this.layoutManager.findFirstVisibleItemPosition();
      // A position above 0 is saved. At the top (0) or with no visible item (-1), a stored
      // positive position is kept and anything else is reset to 0.
      if (firstVisible > 0) {
         this.lessonDesc.lastPosition = firstVisible;
      } else if (this.lessonDesc.lastPosition <= 0) {
         this.lessonDesc.lastPosition = 0;
      }

      this.lessonDesc.restorePosition = false;
   }
}
