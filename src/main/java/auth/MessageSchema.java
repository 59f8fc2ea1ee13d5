/*
 * Schema for lite messages whose contents are unknown fields plus extensions. Each operation goes
 * to the UnknownFieldSchema for unknown fields and branches on hasExtensions for the extension
 * part. readFrom parses tags until end of input: message-set groups (tag 11 to 12) are unpacked
 * into a type id and a payload; other length-delimited fields go to a registered extension or to
 * the unknown set; other wire types are skipped. The unknown-field builder is written back to the
 * message when parsing finishes or stops.
 */
package auth;

public final class MessageSchema implements MessageSchemaBase {
    public final ExtensionSchema extensionSchema;
    public final boolean hasExtensions;
    public final DefaultInstanceProvider defaultInstance;
    public final UnknownFieldSchema unknownFieldSchema;

    public MessageSchema(UnknownFieldSchema schema, ExtensionSchema extSchema, DefaultInstanceProvider instance) {
        this.unknownFieldSchema = schema;
        // Worked out once from the default instance; the other methods branch on this flag.
        this.hasExtensions = extSchema.hasExtensions(instance);
        this.extensionSchema = extSchema;
        this.defaultInstance = instance;
    }

    @Override
    public final void makeImmutable(Object message) {
        // Unknown fields are frozen first, then extensions.
        unknownFieldSchema.makeImmutable(message);
        extensionSchema.makeImmutable(message);
    }

    @Override
    public final int getSerializedSize(Object message) {
        UnknownFieldSchema schema = unknownFieldSchema;
        UnknownFieldSetLite unknownSet = schema.getFromMessage(message);
        int size = schema.getSerializedSize(unknownSet);
        if (hasExtensions) {
            extensionSchema.getExtensions(message);
            throw null;
        }
        return size;
    }

    @Override
    public final void mergeFrom(Object target, Object source) {
        UnknownFieldSchema schema = unknownFieldSchema;
        // Read only so that SchemaUtil is initialized
        Class cls = SchemaUtil.MESSAGE_CLASS;
        // The target's and source's unknown sets are combined, and the result replaces the
        // target's set.
        schema.setToMessage(target, schema.merge(schema.getFromMessage(target), schema.getFromMessage(source)));
        if (hasExtensions) {
            extensionSchema.getExtensions(source);
            throw null;
        }
    }

    @Override
    public final Object newInstance() {
        // New instances come from the default instance's builder through buildPartial, which skips
        // the initialization check.
        return defaultInstance.newBuilderForType().buildPartial();
    }

    @Override
    public final boolean equalsMessages(Object a, Object b) {
        // Messages whose unknown sets differ are unequal without looking at extensions.
        if (!unknownFieldSchema.getFromMessage(a).equals(unknownFieldSchema.getFromMessage(b))) {
            return false;
        }
        if (hasExtensions) {
            extensionSchema.getExtensions(a);
            extensionSchema.getExtensions(b);
            throw null;
        }
        return true;
    }

    @Override
    public final boolean isInitialized(Object message) {
        extensionSchema.getExtensions(message);
        throw null;
    }

    @Override
    public final int hashCodeOf(Object message) {
        int h = unknownFieldSchema.getFromMessage(message).hashCode();
        if (hasExtensions) {
            extensionSchema.getExtensions(message);
            throw null;
        }
        return h;
    }

    @Override
    public final void writeTo(Object message, ProtoWriter writer) {
        extensionSchema.getExtensions(message);
        throw null;
    }

    @Override
    public final void readFrom(Object message, ProtoReader reader, ExtensionRegistry registry) throws InvalidProtocolBufferException {
        UnknownFieldSchema unknownSchema = unknownFieldSchema;
        ExtensionSchema extSchema = extensionSchema;
        // A mutable unknown set is taken here; the finally block stores it back even if parsing
        // throws or returns early.
        UnknownFieldSetLite unknownSet = unknownSchema.getBuilderFromMessage(message);
        extSchema.getMutableExtensions(message);
        try {
            // The reader reports Integer.MAX_VALUE as the field number when input ends.
            while (reader.getFieldNumber() != Integer.MAX_VALUE) {
                int tag = reader.tag;
                boolean merged = false;
                // Tag 11 opens a message-set item group that ends with tag 12
                if (tag == 11) {
                    ExtensionDescriptor extension = null;
                    ByteSequence bytes = null;
                    int fieldNumberForExtension = 0;
                    while (reader.getFieldNumber() != Integer.MAX_VALUE) {
                        int fieldTag = reader.tag;
                        // Tag 16 is field 2 as a varint and carries the type id that selects the
                        // extension.
                        if (fieldTag == 16) {
                            reader.requireWireType(0);
                            fieldNumberForExtension = ((ArrayCodedInput) reader.input).readVarint32();
                            extension = extSchema.findExtensionByNumber(registry, defaultInstance, fieldNumberForExtension);
                            continue;
                        }
                        // Tag 26 is field 3, length-delimited; without a matching extension its
                        // raw bytes are kept.
                        if (fieldTag == 26) {
                            if (extension != null) {
                                extSchema.parseExtensionField();
                                continue;
                            }
                            bytes = reader.readBytes();
                            continue;
                        }
                        CodedInput input = reader.input;
                        int currentTag;
                        boolean skipped;
                        // Other tags in the group are skipped; at end of input or at the group's
                        // end tag nothing is skipped and the inner loop stops.
                        if (!input.isAtEnd() && (currentTag = reader.tag) != reader.endGroupTag) {
                            skipped = input.skipField(currentTag);
                        } else {
                            skipped = false;
                        }
                        if (!skipped) {
                            break;
                        }
                    }
                    // A group that does not close with tag 12 is rejected.
                    if (reader.tag != 12) {
                        throw new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
                    }
                    if (bytes != null) {
                        if (extension != null) {
                            extSchema.parseMessageSetExtension();
                            continue;
                        }
                        // A payload with no known extension is kept as an unknown field under the
                        // type id read, or 0 if no tag 16 came.
                        unknownSchema.addLengthDelimited(unknownSet, fieldNumberForExtension, bytes);
                    }
                    continue;
                }
                // Wire type 2 means length-delimited; tag >>> 3 is the field number, for example
                // tag 18 is field 2.
                if ((tag & 7) == 2) {
                    if (extSchema.findExtensionByNumber(registry, defaultInstance, tag >>> 3) != null) {
                        extSchema.parseExtensionField();
                        continue;
                    }
                    merged = unknownSchema.mergeOneFieldFrom(unknownSet, reader);
                } else {
                    // Fields of other wire types are skipped and not stored in the unknown set.
                    CodedInput input = reader.input;
                    if (!input.isAtEnd()) {
                        int currentTag = reader.tag;
                        if (currentTag != reader.endGroupTag) {
                            merged = input.skipField(currentTag);
                        }
                    }
                }
                // If a field could be neither merged nor skipped (end of input or an end-group
                // tag), parsing stops here.
                if (!merged) {
                    return;
                }
            }
            return;
        } finally {
            unknownSchema.setBuilderToMessage(message, unknownSet);
        }
    }

    @Override
    public final void mergeFromBytes(Object message, byte[] buffer, int position, int length, ExtensionRegistry registry) {
        ProtoBase base = (ProtoBase) message;
        UnknownFieldSetLite unknown = base.unknownFieldsLite;
        // The shared default unknown set is replaced with a fresh one before this message writes
        // to it.
        if (unknown == UnknownFieldSetLite.DEFAULT_INSTANCE) {
            base.unknownFieldsLite = UnknownFieldSetLite.newInstance();
        }
        ExtendableMessage builder = (ExtendableMessage) message;
        throw null;
    }
}
