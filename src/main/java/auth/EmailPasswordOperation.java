/*
 * Runs one of three account calls chosen by variant: 0 sends an email and password create-user
 * request, 1 sends a request built from a w4.t_2 credential, and any other value reauthenticates
 * through AuthApiClient. execute picks the request and sets completion. onApiResponse then turns
 * userInfo into an x4.h0_2, passes it with tokenResponse to the listener and succeeds, or, on the
 * reauthentication path, fails on a mismatch. The variant also picks the name that
 * getOperationName returns.
 */
package auth;

import com.google.android.gms.common.api.Status;

public final class EmailPasswordOperation extends AuthApiOperation {
    /**
     * Selects the arm in all three switches; 0 and 1 share response handling, and every other
     * value takes the reauthentication path.
     */
    public final int variant;
    public final safeparcel.ParcelableBase credential;

    public EmailPasswordOperation(int variant, String email, String password, String tenantId) {
        super(2);
        this.variant = variant;
        f2.o_2.f("email cannot be null or empty", email);
        f2.o_2.f("password cannot be null or empty", password);
        // Every variant but 2 gets CreateUserParams, which execute's case 0 casts back; 2 gets
        // ReauthenticateParams for the default arm.
        if (variant != 2) {
            this.credential = new CreateUserParams(email, password, tenantId);
        } else {
            this.credential = new ReauthenticateParams(email, password, tenantId);
        }
    }

    /**
     * Fixes the variant at 1, so execute casts this credential back to w4.t_2 and builds the phone
     * request from it.
     */
    public EmailPasswordOperation(w4.t_2 phoneAuthCredential) {
        super(2);
        variant = 1;
        this.credential = phoneAuthCredential;
    }

    @Override
    public final void onApiResponse() {
        switch (variant) {
            case 0 -> {
                x4.h0_2 response = UserMapper.toUser(app, userInfo);
                ((x4.x) listener).b(tokenResponse, response);
                succeed(new x4.c0_2(response));
            }
            case 1 -> {
                x4.h0_2 response = UserMapper.toUser(app, userInfo);
                ((x4.x) listener).b(tokenResponse, response);
                succeed(new x4.c0_2(response));
            }
            default -> {
                x4.h0_2 response = UserMapper.toUser(app, userInfo);
                // only the current user may be reauthenticated
                if ((user.B()).equalsIgnoreCase(response.m.l)) {
                    ((x4.x) listener).b(tokenResponse, response);
                    succeed(new x4.c0_2(response));
                } else {
                    fail(new Status(null, 17024));
                }
            }
        }
    }

    @Override
    public final void execute(c3.j_2 jVar, AuthApiClient fbVar) {
        switch (this.variant) {
            case 0: {
                // Each arm sets completion before handing the request off, wrapping this operation
                // and jVar in an e2.s0.
                completion = new e2.s0(this, jVar);
                CreateUserParams params = (CreateUserParams) credential;
                ApiCallback apiCallback = callback;
                f2.o_2.h(params);
                f2.o_2.e(params.email);
                f2.o_2.e(params.password);
                f2.o_2.h(apiCallback);
                e.o_2 api = fbVar.api;
                String email = params.email;
                String password = params.password;
                String tenantId = params.tenantId;
                i2.a_2 logger = AuthApiClient.logger;
                // The caller's callback is wrapped with the shared logger, and that wrapper, not
                // callback itself, is what reaches CreateUserCallback.
                e2.s0 loggingCallback = new e2.s0(apiCallback, logger);
                f2.o_2.e(email);
                f2.o_2.e(password);
                EmailPasswordRequest request = new EmailPasswordRequest(email, password, tenantId);
                ((androidx.activity.result.c_2) api.l).A(request, new CreateUserCallback(api, loggingCallback));
                break;
            }
            case 1: {
                completion = new e2.s0(this, jVar);
                // The value from user.H() fills the parcel's verificationId slot and becomes the
                // key passed to api.b alongside the request mapped from the credential.
                String tenantId = user.H();
                w4.t_2 phoneAuthCredential = (w4.t_2) credential;
                PhoneCredentialParcel credentialParcel = new PhoneCredentialParcel(phoneAuthCredential, tenantId);
                ApiCallback apiCallback = callback;
                f2.o_2.h(apiCallback);
                w4.t_2 parcelCredential = credentialParcel.credential;
                f2.o_2.h(parcelCredential);
                String verificationId = credentialParcel.verificationId;
                f2.o_2.e(verificationId);
                e.o_2 api = fbVar.api;
                PhoneCredentialRequest request = PhoneRequestMapper.fromCredential(parcelCredential);
                i2.a_2 logger = AuthApiClient.logger;
                e2.s0 loggingCallback = new e2.s0(apiCallback, logger);
                f2.o_2.e(verificationId);
                api.b(verificationId, new o1.j_2(api, request, loggingCallback));
                break;
            }
            default:
                completion = new e2.s0(this, jVar);
                // Handles variant 2 and any value other than 0 or 1, delegating to AuthApiClient
                // with the stored ReauthenticateParams.
                fbVar.reauthenticate((ReauthenticateParams) credential, callback);
                break;
        }
    }

    @Override
    public final String getOperationName() {
        switch (variant) {
            case 0:
                return "createUserWithEmailAndPassword";
            case 1:
                return "linkPhoneAuthCredential";
            default:
                return "reauthenticateWithEmailPasswordWithData";
        }
    }
}
