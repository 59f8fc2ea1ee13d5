package auth;

/**
 * A response body read from the sign-in server's JSON.
 */
public interface JsonResponse {
    /**
     * In CreateUserCallback, a ResponseParseException's message becomes the failure Status.
     */
    JsonResponse parse(String json) throws ResponseParseException;
}
