// Stand-in for the Firebase user: the account's id and e-mail, and its current tokens.
package x4;

import auth.IdTokenResponse;

public final class h0_2 {
    public final s4.e_2 app;
    public final Profile m;
    public final String email;
    public IdTokenResponse tokenResponse;

    public h0_2(s4.e_2 app, String uid, String email) {
        this.app = app;
        this.m = new Profile(uid);
        this.email = email;
    }

    /** The user's id. */
    public final String B() {
        return m.l;
    }

    /** The user's tenant; accounts here have none. */
    public final String H() {
        return null;
    }

    public final String getToken() {
        return tokenResponse != null ? tokenResponse.idToken : null;
    }

    public static final class Profile {
        /** The user's id. */
        public final String l;

        public Profile(String uid) {
            this.l = uid;
        }
    }
}
