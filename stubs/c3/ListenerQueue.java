// Stand-in for the gms Task's listener queue: listeners wait here until the task completes, then each runs once.
package c3;

import java.util.ArrayDeque;

public final class ListenerQueue {
    private final ArrayDeque<q_2<?>> listeners = new ArrayDeque<>();

    public final void a(q_2<?> listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    final void b(x task) {
        while (true) {
            q_2 listener;
            synchronized (listeners) {
                listener = listeners.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(task);
        }
    }
}
