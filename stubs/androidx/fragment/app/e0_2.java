// Stand-in for Firebase Auth's credential link request (kind 3), sent once the user's token is known.
package androidx.fragment.app;

import auth.CreateUserCallback;
import auth.CredentialPayload;

import java.util.function.Consumer;

public final class e0_2 implements Consumer<String> {
    public final e.o_2 api;
    public final CredentialPayload payload;
    public final e2.s0 callback;

    public e0_2(e.o_2 api, CredentialPayload payload, e2.s0 callback, int kind) {
        this.api = api;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void accept(String idToken) {
        api.l.signInWithProvider(payload.providerId, new CreateUserCallback(api, callback));
    }
}
