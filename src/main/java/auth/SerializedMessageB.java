/*
 * Message type holding a format, a version and a byte-sequence value, with a shared default
 * instance registered with ProtoBase in the static block. Static setters fix version at 2 and
 * format at 3, and the two getters turn stored codes into numbers through their own tables.
 */
package auth;

public final class SerializedMessageB extends ProtoBase implements MessageSupplier {
    private static final SerializedMessageB DEFAULT_INSTANCE;
    private int format_;
    private int version_;
    private ByteSequence value_ = ByteSequence.EMPTY;

    static {
        SerializedMessageB protoKeyValueB = new SerializedMessageB();
        DEFAULT_INSTANCE = protoKeyValueB;
        ProtoBase.registerDefaultInstance(SerializedMessageB.class, protoKeyValueB);
    }

    public static SerializedMessageB getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static SerializedMessageB defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void output(SerializedMessageB protoKeyValueB, ArrayByteSequence unknownFieldData) {
        protoKeyValueB.value_ = unknownFieldData;
    }

    public static void setFixedVersion(SerializedMessageB protoKeyValueB) {
        protoKeyValueB.version_ = 2;
    }

    public static void setFixedFormat(SerializedMessageB protoKeyValueB) {
        protoKeyValueB.format_ = 3;
    }

    @Override // auth.ProtoBase
    public final Object dispatch(int methodToInvoke) {
        // Codes map as 1 to byte 1, 3 to the field info, 4 to a fresh instance, 5 to a builder and
        // 6 to the default instance; 2 and any other code give null.
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
        } else if (i == 3) {
            return new SerializedMessageB();
        } else {
            if (i != 4) {
                if (i == 5) {
                    return DEFAULT_INSTANCE;
                }
                return null;
            }
            return new SerializedMessageBBuilder(0);
        }
    }

    public static SerializedMessageBBuilder newBuilder() {
        return (SerializedMessageBBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final ByteSequence getValue() {
        return this.value_;
    }

    public final int getVersionNumber() {
        // Stored 0 maps to 2, 2 to 4, 3 to 5, 4 to 6 and 5 to 7; 1 and every other code reach 0
        // and come back as 1. After setFixedVersion the result is 4.
        int i = this.version_;
        int number = 5;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            number = 0;
                        } else {
                            number = 7;
                        }
                    } else {
                        number = 6;
                    }
                }
            } else {
                number = 4;
            }
        } else {
            number = 2;
        }
        // 0 marks a stored value without a known number
        if (number == 0) {
            return 1;
        }
        return number;
    }

    public final int getFormatNumber() {
        // Stored 0 gives 2, 1 gives 3, 2 gives 4, 3 gives 5, 4 gives 6 and 5 gives 7; any other
        // code returns 1. Unlike getVersionNumber, stored 1 has its own entry, and after
        // setFixedFormat the result is 5.
        int i = this.format_;
        int number = 2;
        int unrecognized = 1;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    number = 5;
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                number = 0;
                            } else {
                                number = 7;
                            }
                        } else {
                            number = 6;
                        }
                    }
                } else {
                    number = 4;
                }
            } else {
                number = 3;
            }
        }
        return number != 0 ? number : unrecognized;
    }
}
