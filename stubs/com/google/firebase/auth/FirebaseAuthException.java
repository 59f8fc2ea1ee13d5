// Stand-in for FirebaseAuthException: a sign-in request that the server refused.
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    /**
     * Only a message is kept in this stub; the public FirebaseAuthException also takes an error
     * code and extends FirebaseException.
     */
    public FirebaseAuthException(String message) {
        super(message);
    }
}
