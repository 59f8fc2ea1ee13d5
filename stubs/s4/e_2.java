// Stand-in for FirebaseApp: the default app, which only holds the application context.
package s4;

import android.content.Context;

public final class e_2 {
    private static e_2 defaultApp;
    public final Context context;

    private e_2(Context context) {
        this.context = context;
    }

    /** Initializes the default app for the application; again for the same application it keeps the first. */
    public static synchronized e_2 g(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context appContext = applicationContext != null ? applicationContext : context;
        // A different context replaces it; FirebaseApp keeps its first.
        if (defaultApp == null || defaultApp.context != appContext) {
            defaultApp = new e_2(appContext);
        }
        return defaultApp;
    }

    public static synchronized e_2 getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }
}
