package encoding;

import java.io.IOException;

/**
 * Writes a value of type T into a context of type C.
 */
public interface ObjectEncoder<T, C> {
    /**
     * Any IOException from the context's writes passes through to the caller.
     */
    void a(T value, C context) throws IOException;
}
