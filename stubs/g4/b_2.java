// Stand-in for Play Core's AppUpdateManager: the store here offers only the installed version, so no update is available.
package g4;

import android.content.Context;
import android.content.pm.PackageManager;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

public final class b_2 {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    private final Context context;
    /** The last getAppUpdateInfo task handed out. */
    public Task<a_2> lastRequest;

    public b_2(Context context) {
        this.context = context;
    }

    /** getAppUpdateInfo */
    public Task<a_2> b() {
        TaskCompletionSource<a_2> source = new TaskCompletionSource<>();
        String packageName = context.getPackageName();
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        lastRequest = source.task;
        source.setResult(new a_2(packageName, installed, UPDATE_NOT_AVAILABLE));
        return source.task;
    }
}
