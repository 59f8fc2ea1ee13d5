/*
 * Holds a credential's provider id with a tenant id and writes both into a parcel as string fields
 * 1 and 2.
 */
package auth;

import android.os.Parcel;

/**
 * A sign-in credential as sent to the server: its provider and tenant.
 */
public final class CredentialPayload extends safeparcel.ParcelableBase {
    public final String providerId;
    public final String tenantId;

    public CredentialPayload(String providerId, String tenantId) {
        this.providerId = providerId;
        this.tenantId = tenantId;
    }

    /**
     * Only the provider is taken from the credential, and the tenant id comes from the caller. A
     * null credential throws NullPointerException here.
     */
    public static CredentialPayload fromCredential(credentials.Credential credential, String tenantId) {
        return new CredentialPayload(credential.getProvider(), tenantId);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // start must go to finishObjectHeader after both fields are written.
        int start = common.AppState.beginObjectHeader(out, 20293);
        common.AppState.writeString(out, 1, providerId);
        common.AppState.writeString(out, 2, tenantId);
        common.AppState.finishObjectHeader(out, start);
    }
}
