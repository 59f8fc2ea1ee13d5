package auth;

/**
 * Puts the type name and the full JSON text into the message and keeps the cause.
 */
public final class ResponseParseErrors {
    /** Wraps the error met while reading a response of the given type from the given JSON. */
    public static ResponseParseException wrap(Exception cause, String typeName, String json) {
        return new ResponseParseException("Failed to parse " + typeName + " from " + json, cause);
    }
}
