/*
 * Moves the UnknownFieldSetLite kept on each ProtoBase message in and out, swaps the shared frozen
 * empty set for a writable one before writes, merges two sets into a new one, and reads one
 * wire-format field from a ProtoReader into a set, recursing for groups.
 */
package auth;

/**
 * Reads and keeps the unknown fields of the messages (ProtoBase.unknownFieldsLite).
 */
public final class UnknownFieldSchema {
    public final UnknownFieldSetLite getFromMessage(Object message) {
        return ((ProtoBase) message).unknownFieldsLite;
    }

    public final void setToMessage(Object message, UnknownFieldSetLite fields) {
        ((ProtoBase) message).unknownFieldsLite = fields;
    }

    /** The message's own set, made mutable first when it is the shared empty one. */
    public final UnknownFieldSetLite getBuilderFromMessage(Object message) {
        UnknownFieldSetLite fields = getFromMessage(message);
        // The shared empty set is built frozen, so storing into it would throw; a fresh writable
        // set is put on the message instead.
        if (fields == UnknownFieldSetLite.DEFAULT_INSTANCE) {
            fields = UnknownFieldSetLite.newInstance();
            setToMessage(message, fields);
        }
        return fields;
    }

    public final void setBuilderToMessage(Object message, UnknownFieldSetLite fields) {
        setToMessage(message, fields);
    }

    public final void makeImmutable(Object message) {
        // After this, storeField on the message's set throws UnsupportedOperationException.
        getFromMessage(message).mutable = false;
    }

    public final int getSerializedSize(UnknownFieldSetLite fields) {
        return fields.getSerializedSize();
    }

    public final UnknownFieldSetLite merge(UnknownFieldSetLite target, UnknownFieldSetLite source) {
        // With the shared empty set as source, target comes back as is; otherwise a new set holds
        // target's fields, then source's, in order, and neither input is changed.
        if (source == UnknownFieldSetLite.DEFAULT_INSTANCE) {
            return target;
        }
        UnknownFieldSetLite merged = UnknownFieldSetLite.newInstance();
        for (UnknownFieldSetLite fields : new UnknownFieldSetLite[]{target, source}) {
            for (int i = 0; i < fields.tags.size(); i++) {
                merged.storeField(fields.tags.get(i), fields.values.get(i));
            }
        }
        return merged;
    }

    public final void addLengthDelimited(UnknownFieldSetLite fields, int number, ByteSequence value) {
        // The tag packs the field number above a three-bit wire type of 2, e.g. field 5 gives (5
        // << 3) | 2 = 42.
        fields.storeField((number << 3) | 2, value);
    }

    /** Reads the field at the reader's tag into the set; false at an end-group tag. */
    public final boolean mergeOneFieldFrom(UnknownFieldSetLite fields, ProtoReader reader) {
        int tag = reader.tag;
        CodedInput input = reader.input;
        // The low three bits of the tag give the wire type.
        switch (tag & 7) {
            case 0:
                fields.storeField(tag, input.readVarint64());
                return true;
            case 1:
                fields.storeField(tag, input.readFixed64());
                return true;
            case 2:
                fields.storeField(tag, input.readBytes());
                return true;
            case 3:
                UnknownFieldSetLite group = UnknownFieldSetLite.newInstance();
                int outerEndTag = reader.endGroupTag;
                // A group ends at its own field number with wire type 4, e.g. start tag 11 (field
                // 1) expects end tag 12.
                reader.endGroupTag = (tag & ~7) | 4;
                while (reader.getFieldNumber() != Integer.MAX_VALUE) {
                    if (!mergeOneFieldFrom(group, reader)) {
                        break;
                    }
                }
                // Any stop other than the matching end-group tag is rejected.
                if (reader.tag != reader.endGroupTag) {
                    throw new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
                }
                // The enclosing group's end tag is put back so an outer call still checks its own
                // end.
                reader.endGroupTag = outerEndTag;
                group.mutable = false;
                fields.storeField(tag, group);
                return true;
            case 4:
                return false;
            case 5:
                fields.storeField(tag, input.readFixed32());
                return true;
            default:
                throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
        }
    }
}
