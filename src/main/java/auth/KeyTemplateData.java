/*
 * A message with three fields that start as an empty type URL, empty bytes and a zero prefix type.
 * Its default instance is built and registered when the class loads, and dispatch hands out its
 * schema info, new instances and builders.
 */
package auth;

/**
 * A key as stored: its type URL, its serialized value and its output prefix type.
 */
public final class KeyTemplateData extends ProtoBase {
    private static final KeyTemplateData DEFAULT_INSTANCE;
    public String typeUrl = "";
    public ByteSequence value = ByteSequence.EMPTY;
    public int outputPrefixType;

    static {
        KeyTemplateData instance = new KeyTemplateData();
        DEFAULT_INSTANCE = instance;
        ProtoBase.registerDefaultInstance(KeyTemplateData.class, instance);
    }

    public static KeyTemplateData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyTemplateDataBuilder newBuilder() {
        // createBuilder asks dispatch for request 5, which always returns a
        // KeyTemplateDataBuilder, so the cast holds.
        return (KeyTemplateDataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatch(int method) {
        // Requests are numbered from 1. Request 1 gives the initialized flag, 3 gives schema info
        // naming the three fields in order, 4 a new empty message, 5 a builder and 6 the default.
        // Request 2 and any other number give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"typeUrl", "value", "outputPrefixType"});
            case 3:
                return new KeyTemplateData();
            case 4:
                return new KeyTemplateDataBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
