/*
 * Fills this instance from a JSON reply string and returns it, so repeated calls on one object
 * overwrite earlier values.
 */
package auth;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdTokenResponse implements JsonResponse {
    public String idToken;
    public String refreshToken;
    public long expiresIn;

    @Override // auth.JsonResponse
    public final JsonResponse parse(String str) throws ResponseParseException {
        try {
            JSONObject jSONObject = new JSONObject(str);
            this.idToken = k2.g_2.a(jSONObject.optString("idToken", null));
            k2.g_2.a(jSONObject.optString("displayName", null));
            k2.g_2.a(jSONObject.optString("email", null));
            this.refreshToken = k2.g_2.a(jSONObject.optString("refreshToken", null));
            // A missing or non-numeric expiresIn leaves 0 rather than throwing.
            this.expiresIn = jSONObject.optLong("expiresIn", 0L);
            return this;
        } catch (JSONException | NullPointerException e) {
            // Both malformed JSON and null-pointer failures are rethrown through
            // ResponseParseErrors.wrap, with the raw input passed along.
            throw ResponseParseErrors.wrap(e, "", str);
        }
    }
}
