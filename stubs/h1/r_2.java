// Stand-in for Play Billing's product id in a details query.
package h1;

public final class r_2 {
    public final String a;

    public r_2(String a) {
        this.a = a;
    }
}
