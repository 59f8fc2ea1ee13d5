/*
 * Message type holding an int version and a byte-sequence value, built around one shared default
 * instance that the static block registers with ProtoBase. Parsing and builders both start from
 * that instance, and dispatch answers ProtoBase's numbered requests for it.
 */
package auth;

public final class SerializedMessageA extends ProtoBase implements MessageSupplier {
    private static final SerializedMessageA DEFAULT_INSTANCE;
    private int version_;
    private ByteSequence value_ = ByteSequence.EMPTY;

    static {
        SerializedMessageA protoKeyValueA = new SerializedMessageA();
        DEFAULT_INSTANCE = protoKeyValueA;
        ProtoBase.registerDefaultInstance(SerializedMessageA.class, protoKeyValueA);
    }

    public static SerializedMessageA getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SerializedMessageA parseFrom(ByteSequence data, ExtensionRegistry extensionRegistry) {
        return (SerializedMessageA) ProtoBase.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * These static mutators write the private fields directly: clearVersion resets version to 0
     * and output replaces the value.
     */
    public static void clearVersion(SerializedMessageA protoKeyValueA) {
        protoKeyValueA.version_ = 0;
    }

    public static void output(SerializedMessageA protoKeyValueA, ArrayByteSequence unknownFieldData) {
        protoKeyValueA.value_ = unknownFieldData;
    }

    @Override // auth.ProtoBase
    public final Object dispatch(int methodToInvoke) {
        // Codes map as 1 to byte 1, 3 to the field info, 4 to a fresh instance, 5 to a builder and
        // 6 to the default instance; 2 and any other code return null.
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
        } else if (i == 3) {
            return new SerializedMessageA();
        } else {
            if (i != 4) {
                if (i == 5) {
                    return DEFAULT_INSTANCE;
                }
                return null;
            }
            return new SerializedMessageABuilder(0);
        }
    }

    public static SerializedMessageABuilder newBuilder() {
        return (SerializedMessageABuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getVersion() {
        return this.version_;
    }

    public final ByteSequence getValue() {
        return this.value_;
    }
}
