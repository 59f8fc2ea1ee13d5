package auth;

import org.json.JSONException;

/**
 * A request body sent to the sign-in server as JSON.
 */
public interface JsonRequest {
    /**
     * May throw JSONException while building the body, which the caller must handle.
     */
    String toJson() throws JSONException;
}
