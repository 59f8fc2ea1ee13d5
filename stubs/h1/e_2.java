// Stand-in for Play Billing's result: its response code (0 is OK).
package h1;

public final class e_2 {
    public final int a;

    public e_2(int a) {
        this.a = a;
    }
}
