/*
 * Shared gate: the first isThrottled call returns false and closes the gate for delayMillis. Calls
 * made meanwhile return true until ClearThrottleTask reopens it on the main thread.
 */
package com.valmedor.madina_course_n3.utils;

import android.os.Handler;
import android.os.Looper;

public final class Throttle {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean throttled = false;

    public static boolean isThrottled(int delayMillis) {
        if (throttled) {
            return true;
        }

        throttled = true;
        ClearThrottleTask clearThrottle = new ClearThrottleTask();
        mainHandler.postDelayed(clearThrottle, delayMillis);
        return false;
    }
}
