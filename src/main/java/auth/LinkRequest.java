package auth;

/**
 * Links a credential to the user that the token belongs to.
 */
public final class LinkRequest {
    public final String token;
    public final CredentialPayload payload;

    public LinkRequest(String token, CredentialPayload payload) {
        this.token = token;
        this.payload = payload;
    }
}
