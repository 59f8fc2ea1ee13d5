// Stand-in for FirebaseAuth: the default app's sign-in entry, running its requests against the stand-in server on this machine.
package com.google.firebase.auth;

import androidx.activity.result.c_2;

import auth.AuthApi;
import auth.AuthApiClient;

public final class FirebaseAuth {
    private static FirebaseAuth instance;

    public final s4.e_2 a;
    public final AuthApi e;
    /** The tenant that requests go to; none here. */
    public final String i = null;

    private FirebaseAuth(s4.e_2 app) {
        this.a = app;
        this.e = new AuthApi(new AuthApiClient(new e.o_2(new c_2(app.context))));
    }

    /** The default app's instance. */
    public static synchronized FirebaseAuth getInstance() {
        s4.e_2 app = s4.e_2.getInstance();
        if (instance == null || instance.a != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }
}
