/*
 * On each scroll state change, saves the first visible lesson position into the fragment's
 * lastPosition. A positive position overwrites the saved value.
 */
package app.lessons;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LessonScrollListener extends RecyclerView.OnScrollListener {
    public final MainLessonsFragment fragment;
    public final LinearLayoutManager layoutManager;

    public LessonScrollListener(MainLessonsFragment fragment, LinearLayoutManager layoutManager) {
        super();
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    // Remembers the first visible position in the fragment.
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();
        // For 0, or -1 when nothing is visible, a saved positive value is kept and anything else
        // becomes 0. For example, a previous 7 with a current 0 stays 7.
        if (firstVisibleItem > 0) {
            this.fragment.lastPosition = firstVisibleItem;
        } else {
            MainLessonsFragment fragment = this.fragment;
            if (fragment.lastPosition <= 0)
                fragment.lastPosition = 0;
        }
    }
}
