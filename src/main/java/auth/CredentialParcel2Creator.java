package auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class CredentialParcel2Creator implements Parcelable.Creator<CredentialParcel2> {
    @Override
    public final CredentialParcel2 createFromParcel(Parcel in) {
        int end = safeparcel.ParcelReader.validateObjectHeader(in);
        String verificationId = null;
        w4.t_2 credential = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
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
        return new CredentialParcel2(credential, verificationId);
    }

    @Override
    public final CredentialParcel2[] newArray(int size) {
        return new CredentialParcel2[size];
    }
}
