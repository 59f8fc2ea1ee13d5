/*
 * Keeps one default instance, registered with ProtoBase when the class loads, and answers
 * ProtoBase's numbered dispatch calls with it, new instances, a DefaultResponseBuilder or schema
 * info with no objects.
 */
package auth;

/**
 * The default response message, built by DefaultResponseBuilder.
 */
public final class ResponseDefaults extends ProtoBase {
    private static final ResponseDefaults DEFAULT_INSTANCE;

    static {
        ResponseDefaults instance = new ResponseDefaults();
        DEFAULT_INSTANCE = instance;
        ProtoBase.registerDefaultInstance(ResponseDefaults.class, instance);
    }

    public static ResponseDefaults getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method) {
        // Keyed on method minus one: dispatch(4) gives a new instance, dispatch(6) the shared one,
        // dispatch(2) null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ResponseDefaults();
            case 4:
                return new DefaultResponseBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
