/*
 * Rebuilds a SignInMethodsResult from a Parcel. It reads the object header to find where the
 * object ends, then reads numbered fields until that point: field 1 is an int and field 2 is a
 * string list. Unknown ids are skipped, and the read position is checked against the end before
 * the result is built.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SignInMethodsResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = safeparcel.ParcelReader.validateObjectHeader(in);
        // A missing field leaves its default, so the result gets 0 and a null list.
        int value = 0;
        ArrayList<String> signinMethods = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The cast to char keeps the header's low 16 bits, which hold the field id.
            switch ((char) header) {
                case 1:
                    value = safeparcel.ParcelReader.readInt(in, header);
                    break;
                case 2:
                    signinMethods = safeparcel.ParcelReader.createStringList(in, header);
                    break;
                default:
                    safeparcel.ParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Checks that the read position matches the end the header announced.
        safeparcel.ParcelReader.ensureAtEnd(in, end);
        return new SignInMethodsResult(value, signinMethods);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInMethodsResult[size];
    }
}
