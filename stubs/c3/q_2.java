// Stand-in for the gms Task's completion listener entry: runs its listener on its executor.
package c3;

import java.util.concurrent.Executor;

public final class q_2<TResult> {
    public final Executor executor;
    public final OnCompleteListener<TResult> listener;

    public q_2(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    final void onComplete(x<TResult> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
