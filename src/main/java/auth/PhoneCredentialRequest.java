package auth;

/**
 * A phone credential as sent to the server; the stand-in server reads none of it.
 */
public final class PhoneCredentialRequest {
    public PhoneCredentialRequest(String sessionInfo, String code) {
    }
}
