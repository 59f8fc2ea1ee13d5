/*
 * Wraps a CredentialPayload and writes it into a parcel as the nested parcelable field 1.
 */
package auth;

import android.os.Parcel;

/**
 * Signs in with a credential of another provider.
 */
public final class CredentialSignInRequest extends safeparcel.ParcelableBase {
    public final CredentialPayload payload;

    public CredentialSignInRequest(CredentialPayload payload) {
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = common.AppState.beginObjectHeader(out, 20293);
        // The caller's flags are passed on to the payload's own write.
        common.AppState.writeParcelable(out, 1, payload, flags);
        common.AppState.finishObjectHeader(out, start);
    }
}
