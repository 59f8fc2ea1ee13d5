/*
 * Runnable that lifts the shared Throttle gate once its posted delay has run out.
 */
package com.valmedor.madina_course_n3.utils;

public final class ClearThrottleTask implements Runnable {
        @Override
        public final void run() {
            Throttle.throttled = false;
        }
    }
