/*
 * Collects completion listeners and hands each one a task in turn; the dispatching flag stops a
 * second drain from running while one is in progress.
 */
package app.tasks;

import java.util.ArrayDeque;

public final class ListenerQueue {
    public final Object lock = new Object();
    public ArrayDeque listeners;
    public boolean dispatching;

    public final void addListener(CompletionListener completionListener) {
        synchronized (lock) {
            if (this.listeners == null) {
                this.listeners = new ArrayDeque();
            }
            this.listeners.add(completionListener);
        }
    }

    public final void drain(Task task) {
        synchronized (this.lock) {
            // A concurrent or re-entrant drain returns at once, and the running loop also delivers
            // listeners added meanwhile.
            if (this.listeners == null || this.dispatching) {
                return;
            }
            this.dispatching = true;
        }
        while (true) {
            CompletionListener completionListener;
            synchronized (this.lock) {
                completionListener = (CompletionListener) this.listeners.poll();
                if (completionListener == null) {
                    this.dispatching = false;
                    return;
                }
            }
            // Each listener is removed before it is called, so it fires once, and the call runs
            // outside the lock.
            completionListener.dispatch(task);
        }
    }
}
