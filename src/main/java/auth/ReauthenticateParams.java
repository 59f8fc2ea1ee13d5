/*
 * Holds the e-mail, password and tenant id that the current user signs in with again. It writes
 * them into a parcel as string fields 1, 2 and 3.
 */
package auth;

import android.os.Parcel;

/**
 * The address, password and tenant that the signed-in user signs in with again.
 */
public final class ReauthenticateParams extends safeparcel.ParcelableBase {
    public final String email;
    public final String password;
    public final String tenantId;

    public ReauthenticateParams(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
        this.tenantId = tenantId;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The start position returned here is what finishObjectHeader needs to close the object,
        // so the two calls must bracket the field writes.
        int start = common.AppState.beginObjectHeader(out, 20293);
        common.AppState.writeString(out, 1, email);
        common.AppState.writeString(out, 2, password);
        common.AppState.writeString(out, 3, tenantId);
        common.AppState.finishObjectHeader(out, start);
    }
}
