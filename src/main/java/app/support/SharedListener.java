package app.support;

import app.database.LessonStore;
import app.tasks.OnSuccessListener;
import app.tasks.Task;

import com.valmedor.madina_course_n3.utils.ActivityContextHolder;

/**
 * Task listener picked by kind; kind 7 follows the end of the review flow that MainActivity
 * starts: the review has been asked, so rateApp is written back as "no" and the app asks no more.
 */
public final class SharedListener implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public SharedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Task task) {
        // kind is never checked: every instance casts target to ActivityContextHolder.
        ActivityContextHolder holder = (ActivityContextHolder) this.target;
        // Cleared just before the write, so the value stored is always "no".
        holder.enabled = false;
        LessonStore db = new LessonStore(holder.context);
        db.openDatabase();
        db.updateAccount("rateApp", holder.enabled ? "yes" : "no", "TEXT");
        db.closeDatabase();
    }
}
