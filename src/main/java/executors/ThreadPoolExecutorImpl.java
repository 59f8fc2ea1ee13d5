package executors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A fixed pool of the given number of threads; tasks wait in an unbounded queue and run in order
 * when the pool has one thread.
 */
public final class ThreadPoolExecutorImpl extends ThreadPoolExecutor {

    public ThreadPoolExecutorImpl(int threads) {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past threads and never rejects because the queue is full.
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
