// Stand-in for FirebaseAuth's own sign-in listener: makes each signed-in user the current one.
package w4;

import auth.IdTokenResponse;

import com.google.firebase.auth.FirebaseAuth;

public final class j0_2 implements x4.x {
    public final FirebaseAuth auth;

    public j0_2(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public final void b(IdTokenResponse tokenResponse, x4.h0_2 user) {
        user.tokenResponse = tokenResponse;
        auth.currentUser = user;
    }
}
