/*
 * Posts a DispatchRunnable with code 6 to the given executor for each task that is not successful;
 * successful tasks are ignored.
 */
package app.tasks;

import java.util.concurrent.Executor;

import runnables.DispatchRunnable;

public final class FailureNotifier implements CompletionListener {
    public final Object lock = new Object();
    public final OnFailureListener listener;
    public final Executor executor;

    public FailureNotifier(Executor executor, OnFailureListener onFailureListener) {
        this.executor = executor;
        this.listener = onFailureListener;
    }

    @Override
    public final void dispatch(Task task) {
        // isSuccessful is false both for failed tasks and for tasks not yet complete, so both
        // kinds are posted.
        if (!task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new DispatchRunnable(6, this, task));
        }
    }

}
