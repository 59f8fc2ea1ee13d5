/*
 * Wraps a byte buffer with a read position and vtable length, and reads 16-bit field offsets from
 * it. Constructing one first makes sure a shared AppState instance exists.
 */
package app.buffer;

import state.AppState;

import java.nio.ByteBuffer;

public class BufferTable {

    public int tableStart;
    public ByteBuffer buffer;
    public int position;
    public int vtableLength;

    public BufferTable() {
        if (AppState.instance == null) {
            AppState.instance = new AppState();
        }
    }

    /**
     * Reads a short at position + fieldOffset, but only while fieldOffset is below vtableLength;
     * otherwise it returns 0. For example, with vtableLength 8, an offset of 10 gives 0.
     */
    public final int getFieldOffset(int fieldOffset) {
        return fieldOffset < vtableLength ? buffer.getShort(position + fieldOffset) : 0;
    }
}
