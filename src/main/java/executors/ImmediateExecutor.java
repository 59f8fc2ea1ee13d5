package executors;

import java.util.concurrent.Executor;

/**
 * Runs each command at once on the thread that hands it over.
 */
public final class ImmediateExecutor implements Executor {
    public ImmediateExecutor(int kind) {
    }

    @Override
    public final void execute(Runnable command) {
        // Runs on the caller's thread, and whatever the command throws reaches the caller.
        command.run();
    }
}
