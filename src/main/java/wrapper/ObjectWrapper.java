package wrapper;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A wrapped object received from a binder call.
 */
public interface ObjectWrapper extends Wrapped {

    final class Stub {

        /**
         * A binder of this process gives back its own local interface; any other binder is
         * wrapped as it is. A null binder gives null.
         */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The interface's class name serves as the binder descriptor.
            IInterface local = binder.queryLocalInterface(ObjectWrapper.class.getName());
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            // The lambda is asBinder, returning the foreign binder unchanged.
            return () -> binder;
        }
    }
}
