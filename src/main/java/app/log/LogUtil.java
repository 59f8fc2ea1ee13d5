/*
 * Logging helpers that prefix tags with "TRuntime." and write to Logcat only when the tag is
 * loggable at the given level, 6 for error and 3 for debug.
 */
package app.log;

import android.os.Build;
import android.util.Log;

public final class LogUtil {

    public static void error(String tag, String str, Exception exc) {
        String tag2 = tag(tag);
        if (Log.isLoggable(tag2, 6)) {
            Log.e(tag2, str, exc);
        }
    }

    public static void debug(Object obj, String tag, String str) {
        String tag2 = tag(tag);
        if (Log.isLoggable(tag2, 3)) {
            // str is a format pattern that obj fills, so "n=%d" with 5 logs "n=5".
            Log.d(tag2, String.format(str, obj));
        }
    }

    public static String tag(String str) {
        String prefixed = "TRuntime." + str;
        // Log tags longer than 23 characters are rejected before API 26.
        if (Build.VERSION.SDK_INT < 26 && prefixed.length() > 23) {
            return prefixed.substring(0, 23);
        }
        return prefixed;
    }
}
