package auth;

import com.google.android.gms.common.api.Status;

/**
 * Where the sign-in server's answer to an operation is handed.
 */
public interface ApiCallback {
    /** A user signed in: the server's tokens and the account they belong to. */
    void onSignedIn(IdTokenResponse tokenResponse, AccountInfo accountInfo);

    /** The server sent the e-mail asked for. */
    void onEmailSent();

    void onFailure(Status status);
}
