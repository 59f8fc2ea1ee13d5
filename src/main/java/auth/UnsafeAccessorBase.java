/*
 * Wraps a sun.misc.Unsafe for offset-based access; int and long access is done here, while
 * subclasses supply the byte, boolean, float and double methods.
 */
package auth;

import sun.misc.Unsafe;

/**
 * Reads and writes fields and array elements by offset through Unsafe.
 */
public abstract class UnsafeAccessorBase {
    public final Unsafe unsafe;

    public UnsafeAccessorBase(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    /**
     * Argument order differs from Unsafe's: offset comes before the object for the getters and
     * putInt, while putLong takes object, offset, value.
     */
    public final int getInt(long offset, Object obj) {
        return unsafe.getInt(obj, offset);
    }

    public final void putInt(int value, long offset, Object obj) {
        unsafe.putInt(obj, offset, value);
    }

    public final long getLong(long offset, Object obj) {
        return unsafe.getLong(obj, offset);
    }

    public final void putLong(Object obj, long offset, long value) {
        unsafe.putLong(obj, offset, value);
    }

    public abstract void putByte(Object obj, long offset, byte value);

    public abstract boolean getBoolean(long offset, Object obj);

    public abstract void putBoolean(Object obj, long offset, boolean value);

    public abstract float getFloat(long offset, Object obj);

    public abstract void putFloat(Object obj, long offset, float value);

    public abstract double getDouble(long offset, Object obj);

    public abstract void putDouble(Object obj, long offset, double value);
}
