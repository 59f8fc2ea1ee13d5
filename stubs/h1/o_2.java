// Stand-in for Play Billing's fixed results, by response code.
package h1;

public final class o_2 {
    public static final e_2 c = new e_2(3);   // billing unavailable
    public static final e_2 d = new e_2(5);   // developer error: already connecting
    public static final e_2 e = new e_2(5);   // developer error: no product type
    public static final e_2 f = new e_2(5);   // developer error: bad product type
    public static final e_2 i = new e_2(6);   // error
    public static final e_2 j = new e_2(0);   // OK
    public static final e_2 k = new e_2(-1);  // service disconnected
    public static final e_2 l = new e_2(-3);  // service timeout
}
