/*
 * Stores unknown fields as parallel tag and value lists in arrival order, refuses writes once
 * frozen, and computes the wire size the fields would take from each tag's wire type.
 */
package auth;

import java.util.ArrayList;

/**
 * The fields of a message that its schema does not name, kept with their tags: a Long for varint
 * and fixed64 fields, an Integer for fixed32, a ByteSequence for length-delimited ones and an
 * UnknownFieldSetLite for groups.
 */
public final class UnknownFieldSetLite {
    /**
     * Shared empty set, built frozen so nothing can be stored in it.
     */
    public static final UnknownFieldSetLite DEFAULT_INSTANCE = new UnknownFieldSetLite(false);

    public final ArrayList<Integer> tags = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();
    public boolean mutable;

    private UnknownFieldSetLite(boolean mutable) {
        this.mutable = mutable;
    }

    public static UnknownFieldSetLite newInstance() {
        return new UnknownFieldSetLite(true);
    }

    /**
     * Duplicate tags are kept as separate entries.
     */
    public final void storeField(int tag, Object value) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        tags.add(tag);
        values.add(value);
    }

    public final int getSerializedSize() {
        int size = 0;
        for (int i = 0; i < tags.size(); i++) {
            int tag = tags.get(i);
            Object value = values.get(i);
            // Each field costs its varint tag plus its payload, e.g. tag 8 with value 300 takes 1
            // + 2 = 3 bytes.
            size += varintSize(tag);
            switch (tag & 7) {
                case 0:
                    size += varintSize((Long) value);
                    break;
                case 1:
                    size += 8;
                    break;
                case 2:
                    int length = ((ByteSequence) value).size();
                    size += varintSize(length) + length;
                    break;
                case 3:
                    // A group adds its nested fields plus the end tag with wire type 4.
                    size += ((UnknownFieldSetLite) value).getSerializedSize() + varintSize((tag & ~7) | 4);
                    break;
                // Wire type 5 lands here as four bytes.
                default:
                    size += 4;
                    break;
            }
        }
        return size;
    }

    private static int varintSize(long value) {
        int size = 1;
        // Counts 7-bit groups: 127 takes 1 byte, 300 takes 2, and a negative value 10, since the
        // shift is unsigned.
        while ((value & ~0x7fL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof UnknownFieldSetLite && tags.equals(((UnknownFieldSetLite) other).tags)
                && values.equals(((UnknownFieldSetLite) other).values);
    }

    @Override
    public final int hashCode() {
        return 31 * tags.hashCode() + values.hashCode();
    }
}
