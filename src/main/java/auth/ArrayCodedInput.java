/*
 * Reads protobuf wire values from a byte array and moves one shared position forward with each
 * read. A read past the end throws InvalidProtocolBufferException, so callers can check isAtEnd
 * between fields.
 */
package auth;

/**
 * Reads the wire format from a byte array.
 */
public final class ArrayCodedInput extends CodedInput {
    public final byte[] buffer;
    public int position;

    public ArrayCodedInput(byte[] buffer) {
        this.buffer = buffer;
    }

    private byte readByte() {
        if (position >= buffer.length) {
            throw new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        return buffer[position++];
    }

    @Override
    public final boolean isAtEnd() {
        return position >= buffer.length;
    }

    @Override
    public final int readVarint32() {
        // Only the low 32 bits of the 64-bit value are kept.
        return (int) readVarint64();
    }

    @Override
    public final long readVarint64() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readByte();
            // Each byte adds its low 7 bits at the next position, least significant group first,
            // and a byte with its top bit clear ends the value. For example, 0xAC 0x02 gives 0x2C
            // plus 0x02 shifted by 7, which is 44 + 256 = 300. Ten bytes that all keep the top bit
            // set throw an error.
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
    }

    @Override
    public final long readFixed64() {
        long result = 0;
        for (int i = 0; i < 8; i++) {
            // The value is little-endian: bytes 01 00 00 00 00 00 00 00 read as 1.
            result |= (readByte() & 0xffL) << (8 * i);
        }
        return result;
    }

    @Override
    public final int readFixed32() {
        int result = 0;
        for (int i = 0; i < 4; i++) {
            result |= (readByte() & 0xff) << (8 * i);
        }
        return result;
    }

    @Override
    public final ByteSequence readBytes() {
        int size = readVarint32();
        // The length is checked against the bytes left before anything is copied, so a negative or
        // oversized length fails without moving the position.
        if (size < 0 || size > buffer.length - position) {
            throw new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        ByteSequence bytes = ByteSequence.copyFrom(buffer, position, size);
        position += size;
        return bytes;
    }
}
