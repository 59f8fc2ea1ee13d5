// Stand-in for Play Billing's client: connects only to a bound Play Store billing service, which this machine lacks, so it stays unconnected and unpaid.
package h1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class b_2 {
    // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public int m;
    public final String n = "stand-in";
    public final p_2 p;
    public final Context q;
    public n_2 s;
    public ExecutorService executor;

    public b_2(boolean pendingPurchases, Context context, PurchasesListener listener) {
        this.q = context.getApplicationContext();
        this.p = new p_2(context, listener);
    }

    public final boolean F() {
        return m == 2 && s != null;
    }

    public final Handler G() {
        return new Handler(Looper.getMainLooper());
    }

    public final e_2 H() {
        return m == 0 || m == 3 ? o_2.k : o_2.i;
    }

    public final Future<?> I(Callable<?> callable, long timeout, Runnable onTimeout, Handler handler) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        Future<?> future = executor.submit(callable);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeout);
        return future;
    }
}
