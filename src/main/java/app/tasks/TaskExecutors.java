/*
 * Shared executors: a ThreadPoolExecutorImpl and an ImmediateExecutor, each constructed with
 * argument 1.
 */
package app.tasks;

import executors.ImmediateExecutor;
import executors.ThreadPoolExecutorImpl;

public final class TaskExecutors {

    public static final ThreadPoolExecutorImpl backgroundExecutor = new ThreadPoolExecutorImpl(1);

    public static final ImmediateExecutor mainExecutor = new ImmediateExecutor(1);
}
