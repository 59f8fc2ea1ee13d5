/*
 * Bundles a verification id with a w4.t_2 credential so they can cross an Android Parcel, with
 * CREATOR rebuilding the object on the reading side.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhoneCredentialParcel extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<PhoneCredentialParcel> CREATOR = new PhoneCredentialParcelCreator();

    public final String verificationId;

    public final w4.t_2 credential;

    public PhoneCredentialParcel(w4.t_2 credential, String verificationId) {
        this.verificationId = verificationId;
        this.credential = credential;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields go in as numbered entries, 1 for the id and 2 for the credential, between the
        // header start and finishObjectHeader, which needs the start position returned here.
        int start = common.AppState.beginObjectHeader(parcel, 20293);
        common.AppState.writeString(parcel, 1, this.verificationId);
        common.AppState.writeParcelable(parcel, 2, this.credential, flags);
        common.AppState.finishObjectHeader(parcel, start);
    }
}
