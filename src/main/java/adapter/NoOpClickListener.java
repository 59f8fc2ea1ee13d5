package adapter;

import android.view.View;

/**
 * Click listener that does nothing, for rows that only look like buttons.
 */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Installing this still makes a view clickable while a tap does nothing.
     */
    @Override
    public final void onClick(View view) {
    }
}
