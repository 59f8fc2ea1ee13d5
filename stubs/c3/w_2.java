// Stand-in for the gms main-thread executor: posts each runnable to the main looper.
package c3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class w_2 implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
