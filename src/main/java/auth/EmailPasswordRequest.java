/*
 * Carries email, password and an optional tenant id and serializes them as a JSON object string,
 * leaving out any key whose value is null.
 */
package auth;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmailPasswordRequest implements JsonRequest {
    public String email;
    public String password;
    public final String tenantId;

    public EmailPasswordRequest(String email, String password, String tenantId) {
        f2.o_2.e(email);
        this.email = email;
        f2.o_2.e(password);
        this.password = password;
        this.tenantId = tenantId;
    }

    @Override // auth.JsonRequest
    public final String toJson() throws JSONException {
        // With email x, password y and a null tenant id the result is
        // {"email":"x","password":"y"}; email and password are not final, so nulls set later also
        // drop their keys.
        JSONObject jSONObject = new JSONObject();
        String str = this.email;
        if (str != null) {
            jSONObject.put("email", str);
        }
        String str2 = this.password;
        if (str2 != null) {
            jSONObject.put("password", str2);
        }
        String str3 = this.tenantId;
        if (str3 != null) {
            jSONObject.put("tenantId", str3);
        }
        return jSONObject.toString();
    }
}
