// Stand-in for Firebase's ActionCodeSettings: how the e-mail that the server sends is set up.
package w4;

public final class a_2 {
    /** The kind of e-mail: 1 for a password reset. */
    public int t;

    /**
     * Ignores the builder; ActionCodeSettings copies its settings from it.
     */
    public a_2(a_3 builder) {
    }

    public static final class a_3 {
    }
}
