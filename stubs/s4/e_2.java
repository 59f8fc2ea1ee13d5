// Stand-in for the Firebase app initialiser: there is no Firebase project here, so it keeps nothing.
package s4;

import android.content.Context;

public final class e_2 {
    public static void g(Context context) {
    }
}
