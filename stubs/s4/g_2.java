// Stand-in for FirebaseNetworkException: a request that could not reach the server.
package s4;

public final class g_2 extends Exception {
    public g_2(String message) {
        super(message);
    }
}
