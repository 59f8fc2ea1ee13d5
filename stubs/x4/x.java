// Stand-in for Firebase Auth's listener told of each signed-in user and its tokens.
package x4;

import auth.IdTokenResponse;

public interface x {
    void b(IdTokenResponse tokenResponse, h0_2 user);
}
