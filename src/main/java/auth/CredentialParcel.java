/*
 * Holds a provider id, credential info and tenant id for passing across a Parcel. writeToParcel
 * writes them as numbered fields 1 to 3 inside an object header, and the CREATOR rebuilds the
 * object from the same field ids.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class CredentialParcel extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<CredentialParcel> CREATOR = new CredentialParcelCreator();
    public final credentials.CredentialInfo credential;
    public final String providerId;
    public final String tenantId;

    public CredentialParcel(String providerId, credentials.CredentialInfo credential, String tenantId) {
        this.providerId = providerId;
        this.credential = credential;
        this.tenantId = tenantId;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The position returned here must be passed to finishObjectHeader after the last field is
        // written.
        int pos = common.AppState.beginObjectHeader(out, 20293);
        // These field ids must stay in step with what CredentialParcelCreator reads.
        common.AppState.writeString(out, 1, this.providerId);
        common.AppState.writeParcelable(out, 2, this.credential, flags);
        common.AppState.writeString(out, 3, this.tenantId);
        common.AppState.finishObjectHeader(out, pos);
    }
}
