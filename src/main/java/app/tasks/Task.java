/*
 * Result holder whose state is read under lock. Once the task is complete, getResult returns the
 * result or throws the stored exception wrapped in TaskExecutionException. dispatchListeners
 * drains the listener queue only after completion.
 */
package app.tasks;

import errors.TaskExecutionException;

public final class Task<ResultT> {
    public final Object lock = new Object();
    public final ListenerQueue listenerQueue = new ListenerQueue();
    public Exception exception;
    public Object result;
    public boolean complete;

    public final ResultT getResult() {
        synchronized (this.lock) {
            if (this.complete) {
                Exception exc = this.exception;
                if (exc != null) {
                    throw new TaskExecutionException(exc);
                }
                return (ResultT) this.result;
            }
            // Calling this before completion throws rather than blocking.
            throw new IllegalStateException("Task is not yet complete");
        }
    }

    public final boolean isSuccessful() {
        synchronized (this.lock) {
            boolean z = false;
            if (this.complete && this.exception == null) {
                z = true;
            }
            return z;
        }
    }

    public final void dispatchListeners() {
        synchronized (this.lock) {
            if (!this.complete) {
                return;
            }
        }
        // The queue is drained outside the task lock, which listeners' own isSuccessful calls take
        // again.
        this.listenerQueue.drain(this);
    }
}
