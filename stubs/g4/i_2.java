// Stand-in for Play Core's app-update context module: provides the process's one update manager.
package g4;

import android.content.Context;

public final class i_2 {
    public final Context context;
    private b_2 manager;

    public i_2(int kind, Context context) {
        this.context = context;
    }

    public synchronized Object a_6() {
        if (manager == null) {
            manager = new b_2(context);
        }
        return manager;
    }
}
