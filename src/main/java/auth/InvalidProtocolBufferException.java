package auth;

/**
 * Bytes that do not form a valid message.
 */
public final class InvalidProtocolBufferException extends RuntimeException {
    /**
     * Unchecked, so callers of the parsers are not forced to catch it.
     */
    public InvalidProtocolBufferException(String message) {
        super(message);
    }
}
