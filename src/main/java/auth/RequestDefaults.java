/*
 * A message with no fields whose default instance is made and registered when the class loads.
 * dispatch hands out its schema info, new instances, builders and the default.
 */
package auth;

/**
 * The default request message, built by DefaultRequestBuilder.
 */
public final class RequestDefaults extends ProtoBase {
    private static final RequestDefaults DEFAULT_INSTANCE;

    static {
        RequestDefaults instance = new RequestDefaults();
        DEFAULT_INSTANCE = instance;
        ProtoBase.registerDefaultInstance(RequestDefaults.class, instance);
    }

    public static RequestDefaults getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method) {
        // Request numbers start at 1 and map to cases from 0. Request 5 returns a
        // DefaultRequestBuilder, while request 2 and any unknown number return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new RequestDefaults();
            case 4:
                return new DefaultRequestBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
