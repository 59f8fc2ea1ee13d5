package auth;

/**
 * A server response that could not be read.
 */
public final class ResponseParseException extends Exception {
    public ResponseParseException(String message, Throwable cause) {
        // The cause is the error met while reading; see ResponseParseErrors.wrap.
        super(message, cause);
    }
}
