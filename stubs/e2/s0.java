// Stand-in for two Firebase Auth callbacks: an operation's completion (ends its task) or a pass-through that logs an answer.
package e2;

import auth.AccountInfo;
import auth.ApiCallback;
import auth.AuthApiOperation;
import auth.IdTokenResponse;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuthException;

public final class s0 implements ApiCallback {
    private final c3.j_2 completionSource;
    private final ApiCallback callback;
    private final i2.a_2 logger;

    public s0(AuthApiOperation operation, c3.j_2 completionSource) {
        this.completionSource = completionSource;
        this.callback = null;
        this.logger = null;
    }

    public s0(ApiCallback callback, i2.a_2 logger) {
        this.completionSource = null;
        this.callback = callback;
        this.logger = logger;
    }

    public final void succeed(Object result) {
        completionSource.setResult(result);
    }

    public final void fail(Status status) {
        completionSource.setException(toException(status));
    }

    /** The exception that a failed request's status stands for. */
    public static Exception toException(Status status) {
        String message = status.message != null ? status.message : "Sign-in request failed with code " + status.code;
        switch (status.code) {
            case 17007:
                return new w4.l_2(message);
            case 17020:
                return new s4.g_2(message);
            default:
                return new FirebaseAuthException(message);
        }
    }

    @Override
    public final void onSignedIn(IdTokenResponse tokenResponse, AccountInfo accountInfo) {
        logger.d("signed in");
        callback.onSignedIn(tokenResponse, accountInfo);
    }

    @Override
    public final void onEmailSent() {
        logger.d("e-mail sent");
        callback.onEmailSent();
    }

    @Override
    public final void onFailure(Status status) {
        logger.d("failed with code " + status.code);
        callback.onFailure(status);
    }
}
