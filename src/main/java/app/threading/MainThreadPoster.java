/*
 * Lazy singleton that posts runnables to a handler on the main looper. getInstance uses
 * double-checked locking on the volatile instance field. post likewise creates the handler on its
 * first call, under the helper's lock.
 */
package app.threading;

import android.os.Looper;

public final class MainThreadPoster {
   public static volatile MainThreadPoster instance;
   public HandlerHelper helper = new HandlerHelper();

   public final void post(Runnable r) {
      HandlerHelper helper = this.helper;
      // Create the main-thread handler lazily, once
      if (helper.mainHandler == null) {
         synchronized (helper.lock) {
            if (helper.mainHandler == null) {
               helper.mainHandler = HandlerHelper.createHandler(Looper.getMainLooper());
            }
         }
      }
      helper.mainHandler.post(r);
   }

   public static MainThreadPoster getInstance() {
      if (instance != null) {
         return instance;
      } else {
         synchronized (MainThreadPoster.class) {
            if (instance == null) {
               instance = new MainThreadPoster();
            }

            return instance;
         }
      }
   }
}
