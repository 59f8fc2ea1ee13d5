// Stand-in for FirebaseAuth's own sign-in listener: gives each signed-in user its tokens.
package w4;

import auth.IdTokenResponse;

import com.google.firebase.auth.FirebaseAuth;

public final class j0_2 implements x4.x {
    public j0_2(FirebaseAuth auth) {
    }

    @Override
    public final void b(IdTokenResponse tokenResponse, x4.h0_2 user) {
        // Only stores the tokens; FirebaseAuth also makes the user current.
        user.tokenResponse = tokenResponse;
    }
}
