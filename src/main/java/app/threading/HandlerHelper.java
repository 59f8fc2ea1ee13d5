package app.threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the main-thread handler that MainThreadPoster creates on first use.
 */
public final class HandlerHelper {
   public final Object lock = new Object();
   /**
    * volatile, so a handler set under lock is seen by readers that skip the lock.
    */
   public volatile Handler mainHandler;

   public static Handler createHandler(Looper looper) {
      return new Handler(looper);
   }
}
