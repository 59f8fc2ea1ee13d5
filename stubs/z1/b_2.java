// Stand-in for the gms Auth API holder: the sign-in API's key.
package z1;

public final class b_2 {
    public static final d2.a_2 a = new d2.a_2();
}
