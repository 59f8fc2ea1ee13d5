// Stand-in for Firebase's AuthResult: the user that signed in.
package x4;

public final class c0_2 {
    public final h0_2 user;

    public c0_2(h0_2 user) {
        this.user = user;
    }
}
