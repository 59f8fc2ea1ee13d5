/*
 * Builds one of four sign-in operations, chosen by the constructor that sets type: link a
 * federated credential (0), reauthenticate with an email link (1), sign in with a credential (2)
 * or sign in with a phone number (3). Each constructor builds the matching request object. execute
 * stores a completion wrapper around the caller's completion source and passes the request and the
 * shared callback to the matching AuthApiClient call. When the response arrives, onApiResponse
 * turns userInfo into a user, gives it with the token response to the listener, and succeeds. For
 * type 1 it first checks that the returned user is the one already signed in.
 */
package auth;

import com.google.android.gms.common.api.Status;

public final class AuthTask extends AuthApiOperation {
    /**
     * Its runtime class depends on type, and execute casts it to match, so a constructor must set
     * both together.
     */
    public final safeparcel.ParcelableBase request;
    /**
     * Selects the branch in getOperationName, execute and onApiResponse; the values used are 0 to
     * 3.
     */
    public final int type;

    /**
     * Phone-number sign-in (type 3), wrapping the token parcel and its source in a
     * PhoneSignInRequest.
     */
    public AuthTask(w4.t_2 tokenParcel, String tokenSource) {
        super(2);
        this.type = 3;
        f2.o_2.h(tokenParcel);
        this.request = new PhoneSignInRequest(tokenParcel, tokenSource);
    }

    @Override
    public final String getOperationName() {
        // Any value other than 0 to 2 reports the phone-number name, matching the default branches
        // elsewhere.
        switch (this.type) {
            case 0:
                return "linkFederatedCredential";
            case 1:
                return "reauthenticateWithEmailLinkWithData";
            case 2:
                return "signInWithCredential";
            case 3:
            default:
                return "signInWithPhoneNumber";
        }
    }

    @Override
    public final void onApiResponse() {
        switch (this.type) {
            case 0:
                x4.h0_2 response = UserMapper.toUser(this.app, this.userInfo);
                x4.x result = (x4.x) this.listener;
                result.b(this.tokenResponse, response);
                succeed(new x4.c0_2(response));
                return;
            case 1:
                x4.h0_2 response2 = UserMapper.toUser(this.app, this.userInfo);
                // Reauthentication must resolve to the user that is already signed in
                if (this.user.B().equalsIgnoreCase(response2.m.l)) {
                    x4.x result2 = (x4.x) this.listener;
                    result2.b(this.tokenResponse, response2);
                    succeed(new x4.c0_2(response2));
                    return;
                }
                // On a mismatch the listener is not called, so the signed-in user is not replaced;
                // the task fails with status code 17024.
                Status status = new Status(null, 17024);
                fail(status);
                return;
            case 2:
                x4.h0_2 response3 = UserMapper.toUser(this.app, this.userInfo);
                x4.x result3 = (x4.x) this.listener;
                result3.b(this.tokenResponse, response3);
                succeed(new x4.c0_2(response3));
                return;
            case 3:
            default:
                x4.h0_2 response4 = UserMapper.toUser(this.app, this.userInfo);
                x4.x result4 = (x4.x) this.listener;
                result4.b(this.tokenResponse, response4);
                succeed(new x4.c0_2(response4));
                return;
        }
    }

    /**
     * Link flow (type 0), with a null tenant id passed to the payload.
     */
    public AuthTask(credentials.Credential credential) {
        super(2);
        this.type = 0;
        this.request = CredentialPayload.fromCredential(credential, (String) null);
    }

    /**
     * Credential sign-in (type 2) with a tenant id; a null credential throws at once instead of
     * failing later in execute.
     */
    public AuthTask(credentials.Credential credential, String tenantId) {
        super(2);
        this.type = 2;
        if (credential == null) {
            throw new NullPointerException("credential cannot be null");
        } else {
            this.request = new CredentialSignInRequest(CredentialPayload.fromCredential(credential, tenantId));
        }
    }

    @Override
    public final void execute(c3.j_2 completionSource, AuthApiClient helper) {
        switch (this.type) {
            case 0:
                // The completion must be set before the request is sent so that the later response
                // can complete completionSource.
                this.completion = new e2.s0(this, completionSource);
                // The link request pairs the current user's token with the stored payload and is
                // sent through helper.api, not through a named client method.
                LinkRequest linkRequest = new LinkRequest(this.user.getToken(), (CredentialPayload) this.request);
                ApiCallback callbacks = this.callback;
                f2.o_2.e(linkRequest.token);
                f2.o_2.h(linkRequest.payload);
                f2.o_2.h(callbacks);
                e.o_2 executor = helper.api;
                String token = linkRequest.token;
                CredentialPayload payload = linkRequest.payload;
                // The client callback passed to the executor wraps this.callback together with the
                // client's logger.
                e2.s0 callback = new e2.s0(callbacks, AuthApiClient.logger);
                f2.o_2.e(token);
                f2.o_2.h(payload);
                executor.b(token, new androidx.fragment.app.e0_2(executor, payload, callback, 3));
                return;
            case 1:
                this.completion = new e2.s0(this, completionSource);
                helper.reauthenticateWithEmailLink((EmailLinkRequest) this.request, this.callback);
                return;
            case 2:
                this.completion = new e2.s0(this, completionSource);
                helper.signInWithCredential((CredentialSignInRequest) this.request, this.callback);
                return;
            // Covers type 3 and any other value, so request must be a PhoneSignInRequest here.
            default:
                this.completion = new e2.s0(this, completionSource);
                helper.signInWithPhoneNumber((PhoneSignInRequest) this.request, this.callback);
                return;
        }
    }

    /**
     * Email-link reauthentication (type 1); onApiResponse later checks that the result belongs to
     * the current user.
     */
    public AuthTask(credentials.EmailLinkCredential credential) {
        super(2);
        this.type = 1;
        this.request = new EmailLinkRequest(credential);
    }
}
