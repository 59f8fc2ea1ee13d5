/*
 * Tests Task's listener queue on tasks completed directly through the helper. A success listener
 * runs exactly once on its own executor even when dispatch is called twice. A failed task reaches
 * only failure listeners, and getResult wraps its exception as the cause of
 * TaskExecutionException.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import errors.TaskExecutionException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TaskTest {

    /**
     * Sets the completion fields under task.lock, the lock DispatchRunnable also takes, so the
     * task is complete without any real work behind it.
     */
    private static Task<String> completed(String result, Exception exception) {
        Task<String> task = new Task<>();
        synchronized (task.lock) {
            task.complete = true;
            task.result = result;
            task.exception = exception;
        }
        return task;
    }

    @Test
    public void listenerAddedToCompletedTaskRunsOnceOnItsExecutor() throws Exception {
        Task<String> task = completed("done", null);
        List<Object> background = new ArrayList<>();
        List<Object> immediate = new ArrayList<>();
        task.listenerQueue.addListener(new CompletionNotifier(TaskExecutors.backgroundExecutor,
                (OnSuccessListener<String>) t -> background.add(Thread.currentThread())));
        task.listenerQueue.addListener(new CompletionNotifier(TaskExecutors.mainExecutor,
                (SuccessCallback<String>) immediate::add));
        task.dispatchListeners();
        // The second dispatch must not run the listeners again; the size check below counts a
        // single background call.
        task.dispatchListeners();
        // Blocks until an empty job on the background executor finishes, giving the listener job
        // submitted earlier time to run before the lists are read.
        TaskExecutors.backgroundExecutor.submit(() -> { }).get();
        assertEquals(List.of("done"), immediate);
        assertEquals(1, background.size());
        // The recorded thread must differ from the test thread, which shows the listener ran on
        // the background executor.
        assertNotSame(Thread.currentThread(), background.get(0));
    }

    @Test
    public void failedTaskReachesOnlyFailureListeners() {
        Exception failure = new Exception("no review");
        Task<String> task = completed(null, failure);
        List<Object> seen = new ArrayList<>();
        task.listenerQueue.addListener(new CompletionNotifier(TaskExecutors.mainExecutor,
                (SuccessCallback<String>) seen::add));
        task.listenerQueue.addListener(new FailureNotifier(TaskExecutors.mainExecutor, seen::add));
        task.dispatchListeners();
        // Only the failure notifier's listener saw anything, and what it saw is the exception
        // itself.
        assertEquals(List.of(failure), seen);
        try {
            task.getResult();
            throw new AssertionError("getResult did not throw");
        } catch (TaskExecutionException e) {
            assertSame(failure, e.getCause());
        }
    }
}
