/*
 * Parses the server's token response, then passes its id token to api.l.lookup and parses the
 * account it returns. The callback's onSignedIn is reached only when both bodies parse; every
 * parse error or failed call ends in callback.onFailure instead.
 */
package auth;

import androidx.activity.result.c_2;

import com.google.android.gms.common.api.Status;

/**
 * Takes the server's tokens for a new or signed-in user, looks up the account they belong to and
 * hands both to the callback.
 */
public final class CreateUserCallback implements c_2.Callback {
    public final e.o_2 api;
    public final ApiCallback callback;

    public CreateUserCallback(e.o_2 api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String json) {
        IdTokenResponse tokenResponse = new IdTokenResponse();
        try {
            // A body that does not parse ends the flow here with status code 17499 and the parse
            // message, and no lookup is made.
            tokenResponse.parse(json);
        } catch (ResponseParseException e) {
            callback.onFailure(new Status(e.getMessage(), 17499));
            return;
        }
        // The nested callback keeps tokenResponse, so the tokens and the account reach onSignedIn
        // together.
        api.l.lookup(tokenResponse.idToken, new c_2.Callback() {
            @Override
            public void onResponse(String accountJson) {
                AccountInfo accountInfo = new AccountInfo();
                try {
                    accountInfo.parse(accountJson);
                } catch (ResponseParseException e) {
                    callback.onFailure(new Status(e.getMessage(), 17499));
                    return;
                }
                callback.onSignedIn(tokenResponse, accountInfo);
            }

            @Override
            public void onFailure(Status status) {
                // Lookup failures go to the callback unchanged.
                callback.onFailure(status);
            }
        });
    }

    @Override
    public final void onFailure(Status status) {
        // Failures of the first request go to the callback unchanged, before any lookup.
        callback.onFailure(status);
    }
}
