/*
 * Runs a sign-in with e-mail and password. execute stores the completion and sends the credentials
 * and tenant through the client. onApiResponse turns the returned user info into a user, passes it
 * with the token response to listener.b, and completes the task with it wrapped in x4.c0_2.
 */
package auth;

/**
 * Signs a user in with e-mail and password; the task's result is the signed-in user.
 */
public final class EmailPasswordSignInOperation extends AuthApiOperation {
    public final String email;
    public final String password;
    public final String tenantId;

    public EmailPasswordSignInOperation(String email, String password, String tenantId) {
        super(2);
        this.email = f2.o_2.f("email cannot be null or empty", email);
        this.password = f2.o_2.f("password cannot be null or empty", password);
        this.tenantId = tenantId;
    }

    @Override
    public final void execute(c3.j_2 jVar, AuthApiClient fbVar) {
        // The completion built from jVar is stored before the request is sent.
        completion = new e2.s0(this, jVar);
        fbVar.signInWithPassword(email, password, tenantId, callback);
    }

    @Override
    public final void onApiResponse() {
        // The same converted user goes both to the listener and into the task's result.
        x4.h0_2 response = UserMapper.toUser(app, userInfo);
        listener.b(tokenResponse, response);
        succeed(new x4.c0_2(response));
    }

    @Override
    public final String getOperationName() {
        return "signInWithEmailAndPassword";
    }
}
