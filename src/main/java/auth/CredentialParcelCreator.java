/*
 * Rebuilds a CredentialParcel from a parcel by reading fields up to the end position that the
 * object header gives, keeping the provider id, credential and tenant id by their field ids 1, 2
 * and 3.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class CredentialParcelCreator implements Parcelable.Creator<CredentialParcel> {
    @Override
    public final CredentialParcel createFromParcel(Parcel in) {
        int end = safeparcel.ParcelReader.validateObjectHeader(in);
        // A field missing from the parcel leaves its value null in the result.
        String providerId = null;
        credentials.CredentialInfo credential = null;
        String tenantId = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. Ids other than 1
            // to 3 are skipped, so a parcel with extra fields is still read.
            switch ((char) header) {
                case 1:
                    providerId = safeparcel.ParcelReader.createString(in, header);
                    break;
                case 2:
                    credential = safeparcel.ParcelReader.createParcelable(in, header, credentials.CredentialInfo.CREATOR);
                    break;
                case 3:
                    tenantId = safeparcel.ParcelReader.createString(in, header);
                    break;
                default:
                    safeparcel.ParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Called only after the loop has passed end.
        safeparcel.ParcelReader.ensureAtEnd(in, end);
        return new CredentialParcel(providerId, credential, tenantId);
    }

    @Override
    public final CredentialParcel[] newArray(int size) {
        return new CredentialParcel[size];
    }
}
