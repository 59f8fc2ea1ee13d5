package auth;

/**
 * A phone credential as sent to the server: the verification session and its code.
 */
public final class PhoneCredentialRequest {
    public final String sessionInfo;
    public final String code;

    public PhoneCredentialRequest(String sessionInfo, String code) {
        this.sessionInfo = sessionInfo;
        this.code = code;
    }
}
