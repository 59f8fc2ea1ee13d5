// Stand-in for the encoders library's encoding error.
package n5;

public final class b_2 extends RuntimeException {

    public b_2(String message) {
        super(message);
    }

    public b_2(String message, Exception cause) {
        super(message, cause);
    }
}
