/*
 * A builder that starts from a new instance of ProfileMessage's default instance. Its int argument
 * is not read.
 */
package auth;

/**
 * Builds a ProfileMessage.
 */
public final class ProfileBuilder extends ProtoBuilderBase {
    public ProfileBuilder(int unused) {
        super(ProfileMessage.getDefaultInstance());
    }
}
