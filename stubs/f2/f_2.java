// Stand-in for the gms GmsClient: a client of a Play services API; nothing here binds to Play services.
package f2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class f_2 {
    public final c_2 y;

    public f_2(Context context, Looper looper, int serviceId, c_2 settings, e2.d connectedListener, e2.j_2 connectionFailedListener) {
        this.y = settings;
    }

    /** Whether the client signs in with the settings' account. */
    public abstract boolean l();

    /** The lowest Play services version the client works with. */
    public abstract int g();

    public abstract IInterface o(IBinder binder);

    public abstract Bundle t();

    /** The service's interface descriptor. */
    public abstract String w();

    /** The action that starts the service. */
    public abstract String x();
}
