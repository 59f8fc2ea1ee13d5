/*
 * Turns sign-in operations into calls on api.l. Each call wraps the caller's ApiCallback in an
 * e2.s0 together with the shared logger. A password sign-in sends an EmailPasswordRequest.
 * Credential, email-link and phone sign-ins pass only a provider id string to signInWithProvider.
 * Reset mails use sendPasswordReset with an inline callback.
 */
package auth;

import androidx.activity.result.c_2;

import com.google.android.gms.common.api.Status;

/**
 * Sends the operations' requests to the sign-in server (api.l) and hands its answers to their
 * callbacks.
 */
public final class AuthApiClient {
    public static final i2.a_2 logger = new i2.a_2("AuthApiClient");
    public final e.o_2 api;

    public AuthApiClient(e.o_2 api) {
        this.api = api;
    }

    public final void signInWithPassword(String email, String password, String tenantId, ApiCallback callback) {
        EmailPasswordRequest request = new EmailPasswordRequest(email, password, tenantId);
        api.l.signIn(request, new CreateUserCallback(api, new e2.s0(callback, logger)));
    }

    public final void reauthenticate(ReauthenticateParams params, ApiCallback callback) {
        // Reauthentication is a new password sign-in with the params' e-mail, password and tenant
        // id.
        signInWithPassword(params.email, params.password, params.tenantId, callback);
    }

    public final void sendPasswordResetEmail(String email, ApiCallback callback) {
        e2.s0 loggingCallback = new e2.s0(callback, logger);
        // The reply's JSON body is ignored; a successful reply only calls onEmailSent.
        api.l.sendPasswordReset(email, new c_2.Callback() {
            @Override
            public void onResponse(String json) {
                loggingCallback.onEmailSent();
            }

            @Override
            public void onFailure(Status status) {
                loggingCallback.onFailure(status);
            }
        });
    }

    public final void signInWithCredential(CredentialSignInRequest request, ApiCallback callback) {
        // Only the payload's provider id is passed on to signInWithProvider.
        api.l.signInWithProvider(request.payload.providerId, new CreateUserCallback(api, new e2.s0(callback, logger)));
    }

    public final void reauthenticateWithEmailLink(EmailLinkRequest request, ApiCallback callback) {
        api.l.signInWithProvider(request.credential.getProvider(), new CreateUserCallback(api, new e2.s0(callback, logger)));
    }

    public final void signInWithPhoneNumber(PhoneSignInRequest request, ApiCallback callback) {
        // Passes the fixed provider id "phone".
        api.l.signInWithProvider("phone", new CreateUserCallback(api, new e2.s0(callback, logger)));
    }
}
