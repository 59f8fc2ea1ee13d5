/*
 * Keeps one default instance, registered with ProtoBase when the class loads, and answers
 * ProtoBase's numbered dispatch calls with it, new instances, a DefaultTokenBuilder or schema info
 * with no objects.
 */
package auth;

/**
 * The default token message, built by DefaultTokenBuilder.
 */
public final class TokenDefaults extends ProtoBase {
    private static final TokenDefaults DEFAULT_INSTANCE;

    static {
        TokenDefaults instance = new TokenDefaults();
        DEFAULT_INSTANCE = instance;
        ProtoBase.registerDefaultInstance(TokenDefaults.class, instance);
    }

    public static TokenDefaults getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method) {
        // Keyed on method minus one: dispatch(1) gives the byte 1, dispatch(5) a new builder,
        // dispatch(2) null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new TokenDefaults();
            case 4:
                return new DefaultTokenBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
