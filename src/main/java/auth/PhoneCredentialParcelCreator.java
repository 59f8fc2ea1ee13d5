/*
 * Rebuilds a PhoneCredentialParcel from a parcel. It reads a verification id from field 1 and a
 * credential from field 2, up to the end position that the object header gives.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhoneCredentialParcelCreator implements Parcelable.Creator<PhoneCredentialParcel> {
    @Override
    public final PhoneCredentialParcel createFromParcel(Parcel in) {
        int end = safeparcel.ParcelReader.validateObjectHeader(in);
        // A field missing from the parcel leaves its value null.
        String verificationId = null;
        w4.t_2 credential = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. Ids other than 1
            // and 2 are skipped.
            switch ((char) header) {
                case 1:
                    verificationId = safeparcel.ParcelReader.createString(in, header);
                    break;
                case 2:
                    credential = safeparcel.ParcelReader.createParcelable(in, header, w4.t_2.CREATOR);
                    break;
                default:
                    safeparcel.ParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        safeparcel.ParcelReader.ensureAtEnd(in, end);
        // The constructor takes the credential first, the reverse of the field order.
        return new PhoneCredentialParcel(credential, verificationId);
    }

    @Override
    public final PhoneCredentialParcel[] newArray(int size) {
        return new PhoneCredentialParcel[size];
    }
}
