package auth;

/**
 * Walks the fields of a message: getFieldNumber reads the next tag into tag.
 */
public final class ProtoReader {
    public final CodedInput input;
    public int tag;
    public int endGroupTag;

    public ProtoReader(CodedInput input) {
        this.input = input;
    }

    /** The next field's number, or Integer.MAX_VALUE at the end of the input or of the group. */
    public final int getFieldNumber() {
        if (input.isAtEnd()) {
            // Tag 0 tells callers the walk ended at the input's end and not at an end-group tag.
            tag = 0;
            return Integer.MAX_VALUE;
        }
        tag = input.readVarint32();
        // Outside a group endGroupTag is 0, so only a zero tag or the end of input stops the walk
        // there.
        if (tag == 0 || tag == endGroupTag) {
            return Integer.MAX_VALUE;
        }
        // The low three bits hold the wire type; e.g. tag 26 is field 3 with wire type 2.
        return tag >>> 3;
    }

    public final void requireWireType(int wireType) {
        if ((tag & 7) != wireType) {
            throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
        }
    }

    public final ByteSequence readBytes() {
        requireWireType(2);
        return input.readBytes();
    }
}
