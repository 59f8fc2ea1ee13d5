/*
 * Character matcher whose string form is "CharMatcher.none()"; only toString is defined here.
 */
package auth;

public class NoneMatcher extends AbstractMatcher {
    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }
}
