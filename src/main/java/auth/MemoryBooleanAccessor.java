/*
 * Reads and writes raw fields through Unsafe at given offsets. Byte and boolean writes go to
 * MemoryAccessor helpers that place the byte according to the platform's byte order. Boolean reads
 * fetch the aligned int that contains the byte and shift it out. Float and double values are
 * stored as the int or long with the same bits.
 */
package auth;

import sun.misc.Unsafe;

public final class MemoryBooleanAccessor extends UnsafeAccessorBase {
    public MemoryBooleanAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final void putByte(Object obj, long offset, byte value) {
        if (MemoryAccessor.IS_BIG_ENDIAN) {
            MemoryAccessor.putByteBigEndian(obj, offset, value);
        } else {
            MemoryAccessor.putByteLittleEndian(obj, offset, value);
        }
    }

    @Override
    public final boolean getBoolean(long offset, Object obj) {
        byte b;
        // Reads the aligned int and extracts the byte at the requested offset
        if (MemoryAccessor.IS_BIG_ENDIAN) {
            // For offset 6 the int at offset 4 is read; big-endian shifts right by ((~6)&3)<<3 =
            // 8, and little-endian by (6&3)<<3 = 16.
            b = (byte) (MemoryAccessor.ACCESSOR.getInt(~3L & offset, obj) >>> (int) ((~offset & 3L) << 3) & 0xff);
        } else {
            b = (byte) (MemoryAccessor.ACCESSOR.getInt(~3L & offset, obj) >>> (int) ((offset & 3L) << 3) & 0xff);
        }
        // Any nonzero byte reads as true.
        return b != 0;
    }

    @Override
    public final void putBoolean(Object obj, long offset, boolean value) {
        if (MemoryAccessor.IS_BIG_ENDIAN) {
            // true is stored as 1 and false as 0.
            MemoryAccessor.putByteBigEndian(obj, offset, value ? (byte) 1 : 0);
        } else {
            MemoryAccessor.putByteLittleEndian(obj, offset, value ? (byte) 1 : 0);
        }
    }

    @Override
    public final float getFloat(long offset, Object obj) {
        // Float and double go through their exact bit patterns, so NaN payloads keep their bits.
        return Float.intBitsToFloat(getInt(offset, obj));
    }

    @Override
    public final void putFloat(Object obj, long offset, float value) {
        putInt(Float.floatToIntBits(value), offset, obj);
    }

    @Override
    public final double getDouble(long offset, Object obj) {
        return Double.longBitsToDouble(getLong(offset, obj));
    }

    @Override
    public final void putDouble(Object obj, long offset, double value) {
        putLong(obj, offset, Double.doubleToLongBits(value));
    }
}
