// Stand-in for the Firebase Auth server: keeps e-mail/password accounts, their tokens and the reset mails sent in preferences on this machine.
package androidx.activity.result;

import android.content.Context;
import android.content.SharedPreferences;

import auth.JsonRequest;

import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

public final class c_2 {
    /** Where the server's answer goes: a JSON body, or a failure status. */
    public interface Callback {
        void onResponse(String json);

        void onFailure(Status status);
    }

    private final SharedPreferences store;

    public c_2(Context context) {
        this.store = context.getSharedPreferences("firebase_auth_standin", Context.MODE_PRIVATE);
    }

    /** Creates an account for the request's address and password, and signs it in. */
    public final void A(JsonRequest request, Callback callback) {
        JSONObject body = read(request, callback);
        if (body == null) {
            return;
        }
        String email = body.optString("email").toLowerCase(Locale.ROOT);
        if (store.contains("account." + email)) {
            callback.onFailure(new Status("This e-mail address already has an account.", 17007));
            return;
        }
        String localId = UUID.randomUUID().toString();
        store.edit().putString("account." + email, localId + " " + hash(body.optString("password"))).apply();
        callback.onResponse(signInAnswer(email, localId));
    }

    /** Signs in the account with the request's address when the password is its own. */
    public final void signIn(JsonRequest request, Callback callback) {
        JSONObject body = read(request, callback);
        if (body == null) {
            return;
        }
        String email = body.optString("email").toLowerCase(Locale.ROOT);
        String account = store.getString("account." + email, null);
        if (account == null) {
            callback.onFailure(new Status("There is no account for this e-mail address.", 17011));
            return;
        }
        String[] idAndHash = account.split(" ");
        if (!idAndHash[1].equals(hash(body.optString("password")))) {
            callback.onFailure(new Status("The password is wrong for this e-mail address.", 17009));
            return;
        }
        callback.onResponse(signInAnswer(email, idAndHash[0]));
    }

    /** Answers with the account that the token was given to. */
    public final void lookup(String idToken, Callback callback) {
        String email = idToken == null ? null : store.getString("token." + idToken, null);
        String account = email == null ? null : store.getString("account." + email, null);
        if (account == null) {
            callback.onFailure(new Status("The sign-in token is not valid.", 17017));
            return;
        }
        try {
            callback.onResponse(new JSONObject().put("localId", account.split(" ")[0]).put("email", email).toString());
        } catch (JSONException e) {
            callback.onFailure(new Status(e.getMessage(), 17499));
        }
    }

    /** Records a password reset mail sent to the address of an account. */
    public final void sendPasswordReset(String address, Callback callback) {
        String email = address.toLowerCase(Locale.ROOT);
        if (!store.contains("account." + email)) {
            callback.onFailure(new Status("There is no account for this e-mail address.", 17011));
            return;
        }
        store.edit().putInt("reset." + email, store.getInt("reset." + email, 0) + 1).apply();
        try {
            callback.onResponse(new JSONObject().put("email", email).toString());
        } catch (JSONException e) {
            callback.onFailure(new Status(e.getMessage(), 17499));
        }
    }

    /** Only e-mail/password accounts are kept here, so other providers are refused. */
    public final void signInWithProvider(String providerId, Callback callback) {
        callback.onFailure(new Status("Sign-in with " + providerId + " is not enabled on this server.", 17006));
    }

    private static JSONObject read(JsonRequest request, Callback callback) {
        try {
            return new JSONObject(request.toJson());
        } catch (JSONException e) {
            callback.onFailure(new Status(e.getMessage(), 17499));
            return null;
        }
    }

    private String signInAnswer(String email, String localId) {
        String idToken = UUID.randomUUID().toString();
        store.edit().putString("token." + idToken, email).apply();
        try {
            return new JSONObject().put("idToken", idToken).put("refreshToken", UUID.randomUUID().toString())
                    .put("expiresIn", 3600).put("localId", localId).put("email", email).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hash(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
