package parcel;

import android.os.Parcel;

import wrapper.Wrapped;

public final class ParcelWriter {

    /**
     * Writes the wrapped object's binder, or a null binder for null.
     */
    public static void writeWrapped(Parcel parcel, Wrapped wrapped) {
        // A null binder comes back as null from ObjectWrapper.Stub.asInterface.
        parcel.writeStrongBinder(wrapped == null ? null : wrapped.asBinder());
    }
}
