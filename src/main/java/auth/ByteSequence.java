/*
 * Base type of the byte sequences. It keeps one shared empty instance and a factory that copies a
 * slice of an array into a new ArrayByteSequence.
 */
package auth;

import java.util.Arrays;

/**
 * An immutable sequence of bytes.
 */
public abstract class ByteSequence {
    public static final ArrayByteSequence EMPTY = new ArrayByteSequence(new byte[0]);

    public static ArrayByteSequence copyFrom(byte[] bytes, int offset, int size) {
        // Copies indexes offset through offset+size-1, so later changes to the source do not show;
        // for example, offset 2 and size 3 copy indexes 2, 3 and 4.
        return new ArrayByteSequence(Arrays.copyOfRange(bytes, offset, offset + size));
    }

    public abstract int size();

    public abstract byte[] toByteArray();
}
