/*
 * Lite message holding one ProfileData field and a byte sequence of unknown fields that starts
 * empty. Static setters assign the fields directly. dispatch answers the message runtime's
 * numbered requests using the default instance registered when the class loads.
 */
package auth;

public final class ProfileMessage extends ProtoBase implements MessageSupplier {
    private static final ProfileMessage DEFAULT_INSTANCE;
    private ProfileData profile;
    /**
     * Starts as ByteSequence.EMPTY rather than null, so getUnknownFields returns a value even
     * before anything is set.
     */
    private ByteSequence unknownFields = ByteSequence.EMPTY;

    public static ProfileBuilder newBuilder() {
        return (ProfileBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProfileMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProfileMessage parseFrom(byte[] data, ExtensionRegistry registry) {
        return (ProfileMessage) ProtoBase.parseMessage(DEFAULT_INSTANCE, data, registry);
    }

    public static void setUnknownFields(ProfileMessage message, ByteSequence value) {
        message.unknownFields = value;
    }

    public static void setProfile(ProfileMessage message, ProfileData value) {
        message.profile = value;
    }

    static {
        // Registering here makes the default instance available before any builder or parse call
        // needs it.
        ProfileMessage instance = new ProfileMessage();
        DEFAULT_INSTANCE = instance;
        ProtoBase.registerDefaultInstance(ProfileMessage.class, instance);
    }

    // Answers the message runtime's numbered requests (schema info, new instances, builders, default instance)
    @Override
    public final Object dispatch(int method) {
        // Numbers are shifted down by one: 1 gives byte 1, 3 gives schema info with two entries
        // and no class reference, 4 a new message, 5 a builder, 6 the default instance, and
        // anything else null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fields = new Object[]{"", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new ProfileMessage();
            case 4:
                return new ProfileBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final ByteSequence getUnknownFields() {
        return unknownFields;
    }
}
