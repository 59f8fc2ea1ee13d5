// Stand-in for the gms Logger: debug lines under a tag.
package i2;

import android.util.Log;

public final class a_2 {
    public final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    public final void d(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }
}
