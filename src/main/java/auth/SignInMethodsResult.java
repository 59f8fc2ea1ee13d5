package auth;

import java.util.List;

/**
 * The sign-in methods known for an address, as read by SignInMethodsResultCreator; nothing here
 * reads them.
 */
public final class SignInMethodsResult {
    /**
     * signInMethods is null when the parcel carried no field 2.
     */
    public SignInMethodsResult(int version, List<String> signInMethods) {
    }
}
