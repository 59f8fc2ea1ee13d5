package auth;

/**
 * Asks the server to send a password reset e-mail to an address; the task's result is null.
 */
public final class PasswordResetEmailOperation extends AuthApiOperation {
    public final String email;

    public PasswordResetEmailOperation(String email, w4.a_2 actionCodeSettings, String tenantId) {
        super(1);
        this.email = f2.o_2.f("email cannot be null or empty", email);
    }

    @Override
    public final void execute(c3.j_2 jVar, AuthApiClient fbVar) {
        // Set before the request so that callback's answer finds it.
        completion = new e2.s0(this, jVar);
        fbVar.sendPasswordResetEmail(email, callback);
    }

    @Override
    public final void onApiResponse() {
        // The answer carries no data, so the task completes with null.
        succeed(null);
    }

    @Override
    public final String getOperationName() {
        return "sendPasswordResetEmail";
    }
}
