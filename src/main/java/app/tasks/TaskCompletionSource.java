package app.tasks;

/**
 * Owns a Task that it completes once, from outside the task's producer.
 */
public final class TaskCompletionSource<ResultT> {
    public final Task<ResultT> task = new Task<>();

    /**
     * Stores the result and runs the task's queued listeners; a second completion throws.
     */
    public final void setResult(ResultT result) {
        synchronized (task.lock) {
            if (task.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            task.complete = true;
            task.result = result;
        }
        // Drained after the lock is released, so listeners never run while setResult holds
        // task.lock.
        task.listenerQueue.drain(task);
    }
}
