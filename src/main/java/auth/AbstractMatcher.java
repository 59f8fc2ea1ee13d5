package auth;

/**
 * Base of the character matchers.
 */
public abstract class AbstractMatcher {
}
