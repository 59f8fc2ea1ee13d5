/*
 * Wraps an e-mail link credential and writes its address and link into a parcel as string fields 1
 * and 2.
 */
package auth;

import android.os.Parcel;

/**
 * Signs the user in again with a link sent by e-mail.
 */
public final class EmailLinkRequest extends safeparcel.ParcelableBase {
    public final credentials.EmailLinkCredential credential;

    public EmailLinkRequest(credentials.EmailLinkCredential credential) {
        this.credential = credential;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = common.AppState.beginObjectHeader(out, 20293);
        // Only the credential's email and link fields are written. A null credential fails here
        // with NullPointerException.
        common.AppState.writeString(out, 1, credential.email);
        common.AppState.writeString(out, 2, credential.link);
        common.AppState.finishObjectHeader(out, start);
    }
}
