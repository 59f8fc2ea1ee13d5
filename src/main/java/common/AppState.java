package common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes a parcel as an object header followed by numbered fields; each field starts with an int
 * holding its length (high 16 bits) and its number (low 16 bits).
 */
public final class AppState {
    /**
     * With all 16 high bits set, the header carries no length; the real length is in the int that
     * follows.
     */
    private static final int LENGTH_FOLLOWS = 0xffff0000;

    /** Starts an object or field whose length is filled in by finishObjectHeader. */
    public static int beginObjectHeader(Parcel out, int id) {
        // The 0 is a placeholder that finishObjectHeader overwrites.
        out.writeInt(LENGTH_FOLLOWS | id);
        out.writeInt(0);
        // The returned start is just past the placeholder, where the body begins.
        return out.dataPosition();
    }

    public static void finishObjectHeader(Parcel out, int start) {
        int end = out.dataPosition();
        // start - 4 is the placeholder; the length counts only body bytes, e.g. a 12-byte body
        // writes 12.
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        // Goes back to the end so writing continues after the body.
        out.setDataPosition(end);
    }

    public static void writeString(Parcel out, int id, String value) {
        // A null value writes nothing at all, so readers see the field as absent and keep their
        // default.
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(out, id);
        out.writeString(value);
        finishObjectHeader(out, start);
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(out, id);
        value.writeToParcel(out, flags);
        finishObjectHeader(out, start);
    }
}
