package auth;

import com.google.android.gms.common.api.Status;

/**
 * One request of FirebaseAuth, run by AuthApi: execute sends it through the client, the server's
 * answer comes back through callback, and onApiResponse turns it into the result of the task.
 */
public abstract class AuthApiOperation {
    public s4.e_2 app;
    /** Told of each signed-in user with its tokens. */
    public x4.x listener;
    /** The signed-in user, for the operations that act on it. */
    public x4.h0_2 user;
    public IdTokenResponse tokenResponse;
    public AccountInfo userInfo;
    public e2.s0 completion;

    /**
     * One callback serves every request. A sign-in stores the tokens and account before
     * onApiResponse runs, so onApiResponse can read both fields.
     */
    public final ApiCallback callback = new ApiCallback() {
        @Override
        public void onSignedIn(IdTokenResponse token, AccountInfo accountInfo) {
            tokenResponse = token;
            userInfo = accountInfo;
            onApiResponse();
        }

        @Override
        public void onEmailSent() {
            onApiResponse();
        }

        @Override
        public void onFailure(Status status) {
            fail(status);
        }
    };

    public AuthApiOperation(int kind) {
    }

    public final void setApp(s4.e_2 app) {
        this.app = app;
    }

    public final void setListener(x4.x listener) {
        this.listener = listener;
    }

    /**
     * Valid only after execute has set completion.
     */
    public final void succeed(Object result) {
        completion.succeed(result);
    }

    public final void fail(Status status) {
        completion.fail(status);
    }

    public abstract void execute(c3.j_2 completionSource, AuthApiClient client);

    public abstract void onApiResponse();

    public abstract String getOperationName();
}
