// Stand-in for FirebaseAuthUserCollisionException: the e-mail address already has an account.
package w4;

import com.google.firebase.auth.FirebaseAuthException;

public final class l_2 extends FirebaseAuthException {
    public l_2(String message) {
        super(message);
    }
}
