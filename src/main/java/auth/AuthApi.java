package auth;

/**
 * Runs FirebaseAuth's operations: each gets a task that completes with the server's answer.
 */
public final class AuthApi {
    public final AuthApiClient client;

    public AuthApi(AuthApiClient client) {
        this.client = client;
    }

    /**
     * Each call gets its own completion source, so operations never share a result.
     */
    public final c3.x execute(AuthApiOperation operation) {
        c3.j_2 completionSource = new c3.j_2();
        operation.execute(completionSource, client);
        return completionSource.a;
    }
}
