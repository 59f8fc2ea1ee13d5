/*
 * Forwards a task to a listener on an executor, with behavior chosen by mode. Mode 0, set by the
 * OnSuccessListener constructor, posts for every task. Mode 1, set by the SuccessCallback
 * constructor, posts only for successful tasks. Each posting wraps this notifier and the task in a
 * ListenerTask, with code 12 or 13.
 */
package app.tasks;

import executors.ThreadPoolExecutorImpl;
import listeners.ListenerTask;

import java.util.concurrent.Executor;

public final class CompletionNotifier implements CompletionListener {
    public final Object lock = new Object();
    /**
     * Declared as Object so that one field holds either listener type; dispatch casts it according
     * to mode.
     */
    public final Object listener;
    public final Executor executor;
    public final int mode;

    public CompletionNotifier(ThreadPoolExecutorImpl threadPoolExecutorImpl, OnSuccessListener onSuccessListener) {
        this.mode = 0;
        this.executor = threadPoolExecutorImpl;
        this.listener = onSuccessListener;
    }

    @Override
    public final void dispatch(Task task) {
        switch (this.mode) {
            case 0:
                // The null check runs under lock, while the executor call runs outside it.
                synchronized (this.lock) {
                    if (((OnSuccessListener) this.listener) == null) {
                        return;
                    }
                }
                this.executor.execute(new ListenerTask(this, task, 12));
                return;
            default:
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                        if (((SuccessCallback) this.listener) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new ListenerTask(this, task, 13));
                    return;
                }
                return;
        }
    }

    public CompletionNotifier(Executor executor, SuccessCallback successCallback) {
        this.mode = 1;
        this.executor = executor;
        this.listener = successCallback;
    }
}
