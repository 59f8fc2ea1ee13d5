/*
 * Pairs a phone credential with a tenant id and writes them into a parcel, the credential as
 * nested parcelable field 1 and the tenant id as string field 2.
 */
package auth;

import android.os.Parcel;

/**
 * Signs in with a verified phone number.
 */
public final class PhoneSignInRequest extends safeparcel.ParcelableBase {
    public final w4.t_2 credential;
    public final String tenantId;

    public PhoneSignInRequest(w4.t_2 credential, String tenantId) {
        this.credential = credential;
        this.tenantId = tenantId;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = common.AppState.beginObjectHeader(out, 20293);
        // The caller's flags are passed on to the nested credential's write.
        common.AppState.writeParcelable(out, 1, credential, flags);
        common.AppState.writeString(out, 2, tenantId);
        common.AppState.finishObjectHeader(out, start);
    }
}
