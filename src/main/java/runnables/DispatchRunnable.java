/*
 * When run, hands the exception stored on a task to a FailureNotifier's listener.
 */
package runnables;

import app.tasks.FailureNotifier;
import app.tasks.Task;

/**
 * Runs a FailureNotifier's listener with the failed task's exception (kind 6).
 */
public final class DispatchRunnable implements Runnable {
    public final FailureNotifier notifier;
    public final Task task;

    public DispatchRunnable(int kind, FailureNotifier notifier, Task task) {
        this.notifier = notifier;
        this.task = task;
    }

    @Override
    public final void run() {
        Exception exception;
        // Reads the exception under the task's own lock so a value written by another thread is
        // seen. The listener is called after the lock is released.
        synchronized (this.task.lock) {
            exception = this.task.exception;
        }
        this.notifier.listener.onFailure(exception);
    }
}
