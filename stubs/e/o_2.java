// Stand-in for Firebase Auth's request dispatcher: holds the server (l) and hands a request the user's token.
package e;

import androidx.activity.result.c_2;

import java.util.function.Consumer;

public final class o_2 {
    public final c_2 l;

    public o_2(c_2 server) {
        this.l = server;
    }

    /** Runs the request with the user's token; tokens here do not expire, so it is handed on as it is. */
    public final void b(String idToken, Consumer<String> request) {
        request.accept(idToken);
    }
}
