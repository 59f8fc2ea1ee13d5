// Stand-in for the gms Task: holds a result or a failure and runs its listeners on their executors once complete.
package c3;

import java.util.concurrent.Executor;

public final class x<TResult> {
    public final Object lock = new Object();
    public final ListenerQueue b = new ListenerQueue();
    public boolean complete;
    public TResult result;
    public Exception exception;

    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public final TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A failed task throws IllegalStateException in this stub; the gms Task throws
                // RuntimeExecutionException wrapping the failure.
                throw new IllegalStateException("Task failed", exception);
            }
            return result;
        }
    }

    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** Adds a success listener; it runs on the executor once the task has succeeded. */
    public final x<TResult> c(Executor executor, f_2<? super TResult> listener) {
        b.a(new q_2<TResult>(executor, task -> {
            if (task.isSuccessful()) {
                listener.b(task.getResult());
            }
        }));
        q();
        return this;
    }

    /** Adds a failure listener; it runs on the executor once the task has failed. */
    public final x<TResult> b(Executor executor, e_2 listener) {
        b.a(new q_2<TResult>(executor, task -> {
            Exception failure = task.getException();
            if (failure != null) {
                listener.d(failure);
            }
        }));
        q();
        return this;
    }

    /** Runs the waiting listeners when the task is complete. */
    public final void q() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        b.b(this);
    }

    final void complete(TResult value, Exception failure) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = failure;
        }
        b.b(this);
    }
}
