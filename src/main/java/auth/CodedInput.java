package auth;

/**
 * Reads the wire format: varints, fixed-width values and length-delimited bytes.
 */
public abstract class CodedInput {
    public abstract boolean isAtEnd();

    public abstract int readVarint32();

    public abstract long readVarint64();

    public abstract long readFixed64();

    public abstract int readFixed32();

    public abstract ByteSequence readBytes();

    /** Skips the field that the tag opens; false for an end-group tag, which closes a group. */
    public final boolean skipField(int tag) {
        // The low three bits of a tag give the wire type; the rest is the field number.
        switch (tag & 7) {
            case 0:
                readVarint64();
                return true;
            case 1:
                readFixed64();
                return true;
            case 2:
                readBytes();
                return true;
            case 3:
                // The closing tag has the same field number with wire type 4. For example, tag 11
                // (field 1, group) ends at tag 12.
                int endTag = (tag & ~7) | 4;
                while (!isAtEnd()) {
                    int inner = readVarint32();
                    // Stops at the matching end tag, or at any other end tag, which ends the group
                    // early.
                    if (inner == endTag || !skipField(inner)) {
                        break;
                    }
                }
                return true;
            case 4:
                return false;
            case 5:
                readFixed32();
                return true;
            default:
                throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
        }
    }
}
