package listeners;

import android.view.View;

import com.valmedor.madina_course_n3.DialogLessonActivity;

import entities.TouchPoint;

/**
 * Undo of a pick: moves the word of the assembled answer (viewId) back onto its answer button
 * (targetViewId), then shows the button and hides the word. Clicks are locked while it moves.
 */
public final class RestoreTouchRunnable implements Runnable {
    public final DialogLessonActivity activity;
    public final TouchPoint move;

    public RestoreTouchRunnable(DialogLessonActivity activity, TouchPoint move) {
        this.activity = activity;
        this.move = move;
    }

    @Override
    public final void run() {
        // Locked before the move starts and freed only in the end action, when both visibility
        // changes are done.
        activity.clickLock = Boolean.TRUE;
        View word = activity.findViewById(move.viewId);
        // Translation is relative to the word's laid-out place. A target 300 from start 100 gives
        // +200.
        word.animate().translationX(move.targetX - move.x).translationY(move.targetY - move.y)
                .setDuration(activity.baseDelay).withEndAction(() -> {
                    activity.setResultVisible(move.targetViewId, false);
                    activity.setResultVisible(move.viewId, true);
                    activity.clickLock = Boolean.FALSE;
                });
    }
}
