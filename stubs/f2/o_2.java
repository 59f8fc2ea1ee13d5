// Stand-in for the gms Preconditions: argument checks.
package f2;

import android.text.TextUtils;

public final class o_2 {
    public static String e(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static String f(String message, String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static <T> T h(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
