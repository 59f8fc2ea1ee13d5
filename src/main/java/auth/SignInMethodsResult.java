package auth;

import java.util.List;

/**
 * The sign-in methods known for an address, as read by AuthResultCreator.
 */
public final class SignInMethodsResult {
    public final int version;
    public final List<String> signInMethods;

    public SignInMethodsResult(int version, List<String> signInMethods) {
        this.version = version;
        this.signInMethods = signInMethods;
    }
}
