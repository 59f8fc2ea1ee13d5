/*
 * Carries one token string through a Parcel as a header-framed object whose field 1 holds the
 * token; writeToParcel and CREATOR mirror each other.
 */
package credentials;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The token of a credential as carried in a CredentialParcel.
 */
public final class CredentialInfo extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<CredentialInfo> CREATOR = new Parcelable.Creator<CredentialInfo>() {
        @Override
        public CredentialInfo createFromParcel(Parcel in) {
            int end = safeparcel.ParcelReader.validateObjectHeader(in);
            String token = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                // The low 16 bits of a field header are its number; fields with other numbers are
                // skipped rather than failing the read.
                if ((char) header == 1) {
                    token = safeparcel.ParcelReader.createString(in, header);
                } else {
                    safeparcel.ParcelReader.skipUnknownField(in, header);
                }
            }
            safeparcel.ParcelReader.ensureAtEnd(in, end);
            return new CredentialInfo(token);
        }

        @Override
        public CredentialInfo[] newArray(int size) {
            return new CredentialInfo[size];
        }
    };

    public final String token;

    public CredentialInfo(String token) {
        this.token = token;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // With a null token no field is written, and reading it back leaves token null.
        int start = common.AppState.beginObjectHeader(out, 20293);
        common.AppState.writeString(out, 1, token);
        common.AppState.finishObjectHeader(out, start);
    }
}
