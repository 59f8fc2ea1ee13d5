/*
 * Wraps the given array without copying it. Equality and the hash follow the bytes' content, and
 * toString decodes the bytes as UTF-8.
 */
package auth;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A byte sequence held in its own array.
 */
public final class ArrayByteSequence extends ByteSequence {
    public final byte[] bytes;

    public ArrayByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final int size() {
        return bytes.length;
    }

    @Override
    public final byte[] toByteArray() {
        // Returns a copy, so changes to the returned array do not reach the held bytes.
        return bytes.clone();
    }

    @Override
    public final boolean equals(Object other) {
        // Matches only another ArrayByteSequence with the same bytes in the same order.
        return other instanceof ArrayByteSequence && Arrays.equals(bytes, ((ArrayByteSequence) other).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public final String toString() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
