package auth;

/**
 * The profile held by a ProfileMessage.
 */
public final class ProfileData {
}
