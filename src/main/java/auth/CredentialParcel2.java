package auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class CredentialParcel2 extends g2.a_2 {
    public static final Parcelable.Creator<CredentialParcel2> CREATOR = new CredentialParcel2Creator();

    public final String verificationId;

    public final w4.t_2 credential;

    public CredentialParcel2(w4.t_2 credential, String verificationId) {
        this.verificationId = verificationId;
        this.credential = credential;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = h4.v0_2.M(parcel, 20293);
        h4.v0_2.H(parcel, 1, this.verificationId);
        h4.v0_2.G(parcel, 2, this.credential, flags);
        h4.v0_2.S(parcel, start);
    }
}
