/*
 * Tracks how far the words list is scrolled. On each scroll state change it stores the first
 * visible position on the activity and clears the activity's restorePosition flag.
 */
package listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmedor.madina_course_n3.AdditionalLlessons;

/**
 * Keeps AdditionalLlessons.lastPosition in step with the first visible word whenever scrolling
 * changes state.
 */
public final class WordsScrollListener extends RecyclerView.OnScrollListener {
    public final AdditionalLlessons activity;
    public final LinearLayoutManager layoutManager;

    public WordsScrollListener(AdditionalLlessons activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int firstVisible = this.layoutManager.findFirstVisibleItemPosition();
        // A first position of 0, or -1 when no item is visible, overwrites nothing. It keeps an
        // earlier positive value, for example 7, and only turns a saved value at or below zero
        // into 0.
        if (firstVisible > 0) {
            this.activity.lastPosition = firstVisible;
        } else if (this.activity.lastPosition <= 0) {
            this.activity.lastPosition = 0;
        }
        this.activity.restorePosition = false;
    }
}
