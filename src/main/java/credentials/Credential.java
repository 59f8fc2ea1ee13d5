package credentials;

/**
 * A credential that a user signs in with, from the provider it names.
 */
public abstract class Credential {
    /**
     * Each subclass names its provider; EmailLinkCredential returns "emailLink".
     */
    public abstract String getProvider();
}
