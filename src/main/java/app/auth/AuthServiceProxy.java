package app.auth;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A proxy to the remote {@code AuthService} implementation, retrieved from the {@link
 * AuthServiceClient}.
 */
public final class AuthServiceProxy implements IInterface {
    /**
     * Held as given; asBinder returns this same instance, as IInterface requires.
     */
    public final IBinder binder;

    public AuthServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
