/*
 * Holds the native byte order and an Unsafe-backed accessor. It writes one byte by reading the
 * aligned 4-byte int that holds it, replacing that byte's 8 bits and writing the int back.
 */
package auth;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * The shared accessor, and byte writes done on the aligned int that holds the byte.
 */
public final class MemoryAccessor {
    public static final boolean IS_BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    public static final UnsafeAccessorBase ACCESSOR = new MemoryBooleanAccessor(getUnsafe());

    private static Unsafe getUnsafe() {
        try {
            // Unsafe's theUnsafe field is private, so it is read by reflection. Any failure is
            // rethrown as IllegalStateException.
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void putByteBigEndian(Object obj, long offset, byte value) {
        long aligned = offset & ~3L;
        // For offset 6, aligned is 4 and shift is (~6 & 3) * 8 = 8, because in big-endian order
        // byte 2 of a word holds bits 8 to 15.
        int shift = (int) ((~offset & 3L) << 3);
        int word = ACCESSOR.getInt(aligned, obj);
        ACCESSOR.putInt((word & ~(0xff << shift)) | ((value & 0xff) << shift), aligned, obj);
    }

    public static void putByteLittleEndian(Object obj, long offset, byte value) {
        long aligned = offset & ~3L;
        // For offset 6, aligned is 4 and shift is (6 & 3) * 8 = 16, because in little-endian order
        // byte 2 of a word holds bits 16 to 23.
        int shift = (int) ((offset & 3L) << 3);
        int word = ACCESSOR.getInt(aligned, obj);
        ACCESSOR.putInt((word & ~(0xff << shift)) | ((value & 0xff) << shift), aligned, obj);
    }
}
