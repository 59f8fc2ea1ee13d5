/*
 * Reads a parcel laid out as headed fields. Each field starts with an int whose high 16 bits give
 * its byte length, or 0xffff followed by a separate length int. Call validateObjectHeader first to
 * get the end position, then use one field reader per header, then ensureAtEnd. Each reader except
 * readInt moves the position to the field's declared end, so the next header is read from the
 * right place.
 */
package safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads the parcels written by common.AppState: an object header, then numbered fields.
 */
public final class ParcelReader {
    private static final int OBJECT_HEADER = 20293;

    /**
     * Example: header 0x00080003 has high half 0x0008, so the size is 8. Header 0xffff0003 makes
     * the next int the size.
     */
    public static int readSize(Parcel in, int header) {
        // A length of 0xffff means the real length follows as its own int
        return (header & 0xffff0000) != 0xffff0000 ? header >>> 16 : in.readInt();
    }

    /** Checks the object header and returns the position where the object ends. */
    public static int validateObjectHeader(Parcel in) {
        int header = in.readInt();
        int size = readSize(in, header);
        int start = in.dataPosition();
        // The cast to char keeps only the low 16 bits, so the length half never affects the id
        // check.
        if ((char) header != OBJECT_HEADER) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        // end < start catches a length so large that the sum wraps negative. end > dataSize
        // rejects a length running past the parcel.
        int end = start + size;
        if (end < start || end > in.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static int readInt(Parcel in, int header) {
        // Discards the size and reads exactly four bytes without repositioning.
        readSize(in, header);
        return in.readInt();
    }

    public static String createString(Parcel in, int header) {
        int size = readSize(in, header);
        int start = in.dataPosition();
        String value = in.readString();
        // Jumps to start + size instead of trusting where readString stopped, so padding inside
        // the field is skipped.
        in.setDataPosition(start + size);
        return value;
    }

    public static ArrayList<String> createStringList(Parcel in, int header) {
        int size = readSize(in, header);
        int start = in.dataPosition();
        ArrayList<String> value = in.createStringArrayList();
        in.setDataPosition(start + size);
        return value;
    }

    public static <T extends Parcelable> T createParcelable(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = readSize(in, header);
        int start = in.dataPosition();
        T value = creator.createFromParcel(in);
        in.setDataPosition(start + size);
        return value;
    }

    public static void skipUnknownField(Parcel in, int header) {
        int size = readSize(in, header);
        // Uses only the size, which lets the reader step over any field it does not handle.
        in.setDataPosition(in.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel in, int end) {
        // Throws on any mismatch, whether reading stopped short of end or went past it.
        if (in.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }
}
