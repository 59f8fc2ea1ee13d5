package wrapper;

import android.os.IInterface;

/**
 * An object that can be sent over a binder as the binder it wraps.
 */
public interface Wrapped extends IInterface {
}
