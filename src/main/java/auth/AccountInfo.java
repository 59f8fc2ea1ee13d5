package auth;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account that a sign-in token belongs to, as the server's lookup answers it.
 */
public final class AccountInfo implements JsonResponse {
    public String localId;
    public String email;

    @Override // auth.JsonResponse
    public final JsonResponse parse(String str) throws ResponseParseException {
        try {
            JSONObject jSONObject = new JSONObject(str);
            this.localId = jSONObject.getString("localId");
            // A missing email leaves the field null; a missing localId throws instead.
            this.email = jSONObject.optString("email", null);
            return this;
        } catch (JSONException e) {
            throw ResponseParseErrors.wrap(e, "AccountInfo", str);
        }
    }
}
