// Stand-in for Firebase Auth's phone-credential link request, sent once the user's token is known.
package o1;

import auth.CreateUserCallback;
import auth.PhoneCredentialRequest;

import java.util.function.Consumer;

public final class j_2 implements Consumer<String> {
    public final e.o_2 api;
    public final e2.s0 callback;

    public j_2(e.o_2 api, PhoneCredentialRequest request, e2.s0 callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void accept(String idToken) {
        api.l.signInWithProvider("phone", new CreateUserCallback(api, callback));
    }
}
