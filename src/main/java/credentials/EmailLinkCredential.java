package credentials;

/**
 * An e-mail address with the sign-in link sent to it.
 */
public final class EmailLinkCredential extends Credential {
    public final String email;
    public final String link;

    public EmailLinkCredential(String email, String link) {
        this.email = email;
        this.link = link;
    }

    @Override
    public final String getProvider() {
        // The same for every instance, whatever the address or link.
        return "emailLink";
    }
}
