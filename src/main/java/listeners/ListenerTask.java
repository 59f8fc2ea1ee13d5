package listeners;

import app.tasks.CompletionNotifier;
import app.tasks.OnSuccessListener;
import app.tasks.SuccessCallback;
import app.tasks.Task;

/**
 * Runs a CompletionNotifier's listener for a task on the notifier's executor. Kind 12 hands the
 * whole task to an OnSuccessListener; kind 13 hands the task's result to a SuccessCallback.
 */
public final class ListenerTask implements Runnable {
    public final CompletionNotifier notifier;
    public final Task task;
    public final int kind;

    public ListenerTask(CompletionNotifier notifier, Task task, int kind) {
        this.notifier = notifier;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 12 takes the SuccessCallback path, so the listener must be one there
        // or the cast fails.
        switch (this.kind) {
            case 12:
                ((OnSuccessListener) this.notifier.listener).onSuccess(this.task);
                return;
            default:
                ((SuccessCallback) this.notifier.listener).onSuccess(this.task.getResult());
                return;
        }
    }
}
